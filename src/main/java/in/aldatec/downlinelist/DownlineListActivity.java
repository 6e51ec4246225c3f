/*
 * Shows the server's downline list in a RecyclerView with a live search box. onCreate wires the
 * views and, only when a connection exists, asks DownlineListPresenterImpl to load; the presenter
 * answers through the DownlineListView methods showLoading, showDownlines and showMessage.
 * showDownlines keeps the full result in downlines, and filterDownlines builds a new filtered list
 * from it on each edit, so the stored list never shrinks.
 */
package in.aldatec.downlinelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.adapter.DownlineAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.UserInfo;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class DownlineListActivity extends AppCompatActivity implements DownlineListView {

    Context context = this;
    ConnectionChecker connection = new ConnectionChecker();
    RecyclerView downlineList;
    EditText searchBox;
    /**
     * Full, unfiltered result; replaced by each showDownlines call and read by filterDownlines.
     */
    ArrayList<UserInfo> downlines = new ArrayList<>();
    ProgressIndicator progressHelper;
    DownlineListPresenter presenter;
    /**
     * Null until the first result arrives, which is why filterDownlines checks it.
     */
    DownlineAdapter adapter;
    MessageDialog messageDialog;

    @Override
    public void showMessage(String message) {
        messageDialog.showAlertDialog(message);
    }

    @Override
    public void showDownlines(final ArrayList<UserInfo> downlines) {

        // Stored before the adapter is built so later searches always start from the whole result,
        // not a filtered subset.
        this.downlines = downlines;
        for (UserInfo downline : downlines) {
            // Every downline needs a non-null mobile number, user ID and user name here, or this
            // line throws before the adapter is set.
            Log.i("Downline:", downline.getMobileNumber().toString() +
                    downline.getUserId().toString() + downline.getUserName().toString());

        }

        adapter = new DownlineAdapter(context, downlineList, downlines);
        downlineList.setAdapter(adapter);

    }

    /**
     * Mobile number and MarsId match case-sensitively as substrings, the name ignoring case;
     * searching "98" keeps a user numbered 9876543210. Empty text matches every entry and restores
     * the full list.
     */
    void filterDownlines(String searchText) {
        ArrayList<UserInfo> filteredDownlines = new ArrayList<>();
        for (UserInfo downline : downlines) {
            if ((downline.getMobileNumber().contains(searchText) ||
                    downline.getMarsId().contains(searchText) ||
                    downline.getName().toLowerCase().contains(searchText.toLowerCase()))) {
                filteredDownlines.add(downline);
            }
        }
        // Typing before the first load finishes changes nothing, since there is no adapter yet.
        if (adapter != null) {
            adapter.setDownlines(filteredDownlines);
        }
    }

    @Override
    public void showLoading() {
        progressHelper.showProgress();
    }

    @Override
    public void hideLoading() {

        progressHelper.hideProgress();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);
        messageDialog = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        presenter = new DownlineListPresenterImpl(this);
        downlineList = (RecyclerView) findViewById(R.id.listView);
        searchBox = (EditText) findViewById(R.id.editSearch);
        searchBox.requestFocus();
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("DownLine List");
        // This spanned copy replaces the plain title set above so the white colour takes effect.
        SpannableString s = new SpannableString("DownLine List");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // Colour the action bar title white
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        downlineList.setLayoutManager(llm);
        downlineList.setItemAnimator(new DefaultItemAnimator());
        // Offline, no request is made, the list stays empty and the toast is the only feedback.
        if (connection.isNetworkConnected(context)) {
            presenter.loadDownlines();
        } else {
            Toast.makeText(context, Messages.NO_INTERNET, Toast.LENGTH_SHORT).show();
        }

        downlineList.setAdapter(null);
        Drawable myImage = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(myImage);
        // Both onTextChanged and afterTextChanged filter, so each edit runs the same filter twice.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterDownlines(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterDownlines(s.toString());

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's up arrow is handled: it closes the screen, and the call still reaches
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
               finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
