/*
 * Lists menu options in a RecyclerView and acts on the tapped option's id string. Most ids start
 * an activity from the adapter's context. Id "0" starts a balance-check presenter, and id "8" asks
 * for logout confirmation in a dialog. The same context is used to start activities and, for some
 * ids, is cast to PresenterView or Activity, so it must be an activity that satisfies those casts.
 */
package in.aldatec.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.HelpActivity;
import in.aldatec.R;
import in.aldatec.balanceTransfer.BalanceReverseActivity;
import in.aldatec.Home.HomeActivity;
import in.aldatec.changePassword.ChangePasswordActivity;
import in.aldatec.downlinelist.DownlineListActivity;
import in.aldatec.login.LoginActivity;
import in.aldatec.model.LabeledValue;
import in.aldatec.presenter.Presenter;
import in.aldatec.presenter.PresenterImpl;
import in.aldatec.presenter.PresenterView;
import in.aldatec.report.balanceReport.BalanceReportActivity;
import in.aldatec.report.dayreport.DayReportActivity;
import in.aldatec.report.lasttransaction.LastTransactionActivity;
import in.aldatec.report.searchMobile.SearchNumberActivity;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter{

    Context context;
    private List<LabeledValue>options;
    /**
     * Holds the presenter from the latest id "0" tap; each such tap replaces it with a new one.
     */
    Presenter balanceCheck;
    public OptionListAdapter(Context context, ArrayList<LabeledValue> objects) {
        super();
        this.context = context;
        this.options = objects;
    }


    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an OptionViewHolder.
        bindOption((OptionListAdapter.OptionViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public OptionViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Each row inflates adapter_option_list, which must contain R.id.txtListItem.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_option_list, parent, false);
        return new OptionViewHolder(v);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public OptionViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.txtListItem);

        }
    }
    /**
     * The click listener is set on the label rather than on the whole row, so only taps on the
     * text act. The option is captured as final, so the listener uses the item bound at this
     * position even after the holder is rebound.
     */
    public void bindOption(OptionViewHolder holder, final int position) {
        final LabeledValue option = options.get(position);
        holder.label.setText(option.getTitle());
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ids are compared as strings, in the order written. An id that matches no branch
                // does nothing, and a null id throws here. Ids "4" and "6" both open HomeActivity.
                if (option.getId().equals("1")){
                    Intent 		intent = new Intent(context, LastTransactionActivity.class);
                    context.startActivity(intent);
                } else  if (option.getId().equals("2")){
                    Intent 		intent = new Intent(context, DayReportActivity.class);
                    context.startActivity(intent);
                } else  if (option.getId().equals("0")){
                    // Throws ClassCastException unless the context implements PresenterView. A new
                    // presenter is created and started on every tap.
                    balanceCheck = new PresenterImpl((PresenterView) context);
                    balanceCheck.start();

                } else  if (option.getId().equals("3")){
                    Intent 		intent = new Intent(context, SearchNumberActivity.class);
                    context.startActivity(intent);
                } else  if (option.getId().equals("4")){
                    Intent 		intent = new Intent(context, HomeActivity.class);
                    context.startActivity(intent);
                }
                else  if (option.getId().equals("5")){
                    Intent 		intent = new Intent(context, BalanceReportActivity.class);
                    context.startActivity(intent);
                }
                else  if (option.getId().equals("6")){
                    Intent 		intent = new Intent(context, HomeActivity.class);
                    context.startActivity(intent);
                }
                else  if (option.getId().equals("7")){
                    Intent 		intent = new Intent(context, DownlineListActivity.class);
                    context.startActivity(intent);
                }

                else  if (option.getId().equals("9")){
                    Intent 		intent = new Intent(context, BalanceReverseActivity.class);
                    context.startActivity(intent);
                }
                else  if (option.getId().equals("10")){
                    Intent 		intent = new Intent(context, ChangePasswordActivity.class);
                    context.startActivity(intent);
                }

                else  if (option.getId().equals("11")){
                    Intent 		intent = new Intent(context, HelpActivity.class);
                    context.startActivity(intent);
                }

                else  if (option.getId().equals("8")){

                        final Dialog dialog = new Dialog(context);
                        // The no-title feature must be requested before setContentView, because
                        // Android rejects feature requests once content has been set.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so the back key and taps outside do not close it. Only
                        // the two buttons dismiss it.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.warning_dialog);

                    // warning_dialog must contain text_dialog, btn_dialog and btnNo, or the calls
                    // on these views throw.
                    TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
                    textDialog.setText("Are you sure to logout?");


                    Button btnDialog = (Button) dialog.findViewById(R.id.btn_dialog);
                        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

                        btnDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // LoginActivity is started in a new task and the current screen
                                // is finished, as the other menus' logout does.
                                Intent intentLogout = new Intent(context, LoginActivity.class);
                                intentLogout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // LoginActivity starts before the Activity cast on the next line.
                                // If the context is not an Activity, the cast throws only after
                                // the login screen has already been launched.
                                context.startActivity(intentLogout);
                                ((Activity) context).finish();
                                dialog.dismiss();
                            }
                        });

                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only closes the dialog; the user stays on the current screen.
                                dialog.dismiss();
                            }
                        });

                        dialog.show();

                }

            }
        });
    }
}
