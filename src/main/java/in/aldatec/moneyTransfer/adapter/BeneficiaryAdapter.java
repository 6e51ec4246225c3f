/*
 * Shows a list of beneficiaries in a RecyclerView, one row per Beneficiary, and turns taps on a
 * row's buttons into requests on the SearchNumberFragment callback. Verify and delete each ask for
 * confirmation in a warning dialog. After confirmation they build a JSON payload, encrypt it with
 * AesCipher, and pass the ciphertext and a TokenPayloadBuilder credential string to the callback.
 * Transfer passes the row's details straight to the callback. The list is kept by reference, so
 * the item count and bound rows follow whatever the list holds when RecyclerView asks.
 */
package in.aldatec.moneyTransfer.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.moneyTransfer.data.model.Beneficiary;
import in.aldatec.userContent.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryAdapter extends RecyclerView.Adapter {

    /**
     * Receives every request this adapter makes: transfer, delete and account verification.
     */
    SearchNumberFragment callback;
    Context context;
    DebugLogger log=new DebugLogger();
    private List<Beneficiary> beneficiaries;
    /**
     * Sent as Mobile in both payloads and passed to the transfer screen, so every row acts for the
     * same sender.
     */
    String senderMobile;
    /**
     * Static, so it is shared by all instances and replaced each time a row holder is inflated.
     */
    public static ProgressDialog progressDialog;

    public BeneficiaryAdapter(Context context, List<Beneficiary> beneficiaryList, String senderMobile, SearchNumberFragment callback) {
        beneficiaries= beneficiaryList;
        this.context=context;
        this.senderMobile=senderMobile;
        this.callback=callback;
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    public ViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_benif_list, viewGroup, false);
        // A new dialog is built for each created holder and overwrites the shared static field.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindBeneficiary((ViewHolder) holder, pos);
    }

    /**
     * Holders are recycled, so both visibility branches and every listener are set again on each
     * bind; otherwise a reused row could keep the previous beneficiary's buttons or click targets.
     */
    public void bindBeneficiary(ViewHolder holder, int pos) {
        // Final so the listeners below capture this row's beneficiary and not whatever the holder
        // shows later.
        final Beneficiary beneficiary = beneficiaries.get(pos);
        holder.nameText.setText(beneficiary.getBeneficiaryName());
        holder.accountNoText.setText(beneficiary.getAccountNo());
        holder.ifscText.setText(beneficiary.getIfscCode());
        // A verified row shows only the verified button, and an unverified one shows only the
        // verify button.
        if(beneficiary.isVerified().equals(true)){
            holder.verifyButton.setVisibility(View.GONE);
            holder.verifiedButton.setVisibility(View.VISIBLE);
        }else {
            holder.verifyButton.setVisibility(View.VISIBLE);
            holder.verifiedButton.setVisibility(View.GONE);
        }
        holder.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so only its OK or cancel button closes it.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
                textDialog.setText("Are you sure to verify this account?");
                Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button cancelButton = (Button) dialog.findViewById(R.id.btnNo);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is built and handed to the callback before the dialog is
                        // dismissed.
                        verifyAccount(beneficiary.getAccountNo(), beneficiary.getBankName(), beneficiary.getBeneficiaryId(), beneficiary.getBeneficiaryName(), beneficiary.getIfscCode(), senderMobile);
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        holder.verifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric IDs are converted to strings here because the callback takes them as
                // strings.
                callback.openTransferScreen(beneficiary.getBeneficiaryName(),beneficiary.getAccountNo(),beneficiary.getIfscCode(),
                        String.valueOf(beneficiary.getBeneficiaryId()),beneficiary.getBeneficiaryName(), beneficiary.getBankName(),
                        String.valueOf(beneficiary.getSenderId()),senderMobile);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
                textDialog.setText("Are you sure to delete this beneficiary?");
                Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button cancelButton = (Button) dialog.findViewById(R.id.btnNo);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteBeneficiary(beneficiary.getBeneficiaryId(), senderMobile);
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button transferButton, deleteButton, verifyButton, verifiedButton;
        public TextView nameText, accountNoText, ifscText, bankNameText;

        public ViewHolder(View viewItem) {
            super(viewItem);
            transferButton = (Button) viewItem.findViewById(R.id.btnTransfer);
            deleteButton = (Button) viewItem.findViewById(R.id.btnDelete);
            nameText = (TextView) viewItem.findViewById(R.id.txtBenifName);
            accountNoText = (TextView) viewItem.findViewById(R.id.txtAccNo);
            ifscText = (TextView) viewItem.findViewById(R.id.txtIFSC);
            bankNameText = (TextView) viewItem.findViewById(R.id.txtBankName);
            verifyButton = (Button) viewItem.findViewById(R.id.imageVerify);
            verifiedButton = (Button) viewItem.findViewById(R.id.imageVerified);
        }
    }

    /**
     * Deletion goes through callback.requestDeleteBeneficiary with a payload that holds only
     * BeneficiaryID and Mobile.
     */
    private void deleteBeneficiary(Integer beneficiaryId, String mobileNumber) {
       // The credential string is built on each call, separately from the encrypted body, and
       // passed alongside it.
       String credentials=new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try {
            // The ID goes in as a JSON number, for example 12 gives "BeneficiaryID":12, whereas
            // verifyAccount sends "BeneficiaryID":"12".
            jsonObject.put("BeneficiaryID",beneficiaryId);
            jsonObject.put("Mobile",mobileNumber);
            String request=jsonObject.toString();
            log.log("request",request);
            String encrypted=cipher.encrypt(request);
            log.log("encrypted String",encrypted);
            // The callback is called only when encrypt returned a non-empty string; otherwise
            // nothing is sent and the user sees no message.
            if(!encrypted.equals(""))
            callback.requestDeleteBeneficiary(encrypted,credentials);
        } catch (JSONException e) {
            // On any exception the stack trace is printed and no request is made.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends seven fields (account, bank, beneficiary ID and name, IFSC, sender mobile and IP)
     * through the same encrypt-then-callback path as deleteBeneficiary.
     */
    private void verifyAccount(String accountNo, String bankName, Integer beneficiaryID, String beneficiaryName, String ifscCode,String mobileNumber) {
        String credentials=new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("AccountNo",accountNo);
            jsonObject.put("BankName",bankName);
            jsonObject.put("BeneficiaryID",String.valueOf(beneficiaryID));
            jsonObject.put("BeneficiaryName",beneficiaryName);
            jsonObject.put("IFSC",ifscCode);
            jsonObject.put("Mobile",mobileNumber);
            // Reads the static UserSession.ipAddress at the moment of the call.
            jsonObject.put("IP", UserSession.ipAddress);
            String request=jsonObject.toString();
            log.log("request",request);
            String encrypted=cipher.encrypt(request);
            log.log("encrypted String",encrypted);
            if(!encrypted.equals(""))
                callback.requestAccountVerification(encrypted,credentials);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
