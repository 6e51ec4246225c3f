/*
 * Help screen that sets up a toolbar titled Help in white with a custom back arrow, and closes
 * when that arrow is pressed.
 */
package in.aldatec;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

public class HelpActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Help");
        // Replacing the plain title with a span recolours the whole string with the white colour
        // resource.
        SpannableString s = new SpannableString("Help");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Help".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon= this.getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handling the action bar clicks
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to the screen
        // underneath, and the call still goes on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
