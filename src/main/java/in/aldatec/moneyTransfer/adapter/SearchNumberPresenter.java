/*
 * Mediates between the search screen and the network helpers. For each request it builds a JSON
 * body, encrypts it, attaches a fresh token, and passes both to a newly created
 * MoneyTransferService or UserDetailsFetcher with itself set as the listener. Encrypted replies
 * come back through its listener methods, which decrypt them and decide which SearchView method to
 * call. In most callbacks, a decryption or parsing exception is caught and produces no view
 * update.
 */
package in.aldatec.moneyTransfer.adapter;

import android.util.Log;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.api.transfer.BeneficiaryListener;
import in.aldatec.api.transfer.TxListener;
import in.aldatec.api.transfer.MoneyTransferService;
import in.aldatec.api.transfer.UserDetailsFetcher;
import in.aldatec.moneyTransfer.data.model.Beneficiary;
import in.aldatec.moneyTransfer.data.model.SimpleResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberPresenter implements BeneficiaryListener, TxListener, SearchPresenter, SenderResponseListener {
    SearchView view;

    DebugLogger logger = new DebugLogger();

    public SearchNumberPresenter(SearchView v) {
        view = v;
    }

    @Override
    public void validateSenderNumber() {
        // After trimming, a number shorter than 10 characters shows the field error (for example 9
        // digits); otherwise the view's searchSender checks the network and starts the fetch.
        if (view.getSenderNumber().isEmpty() || view.getSenderNumber().length() < 10) {
            view.showSenderNumberError();
            return;

        } else {
            view.searchSender();

        }
    }

    @Override
    public void onSuccess(String response) {
        AesCipher aes = new AesCipher();

        try {
            String dec_resp = aes.decrypt(response);
            logger.log("updateVerifyFlagResponse", dec_resp);
            view.onAccountVerified();

        } catch (Exception e) {
        }
    }

    @Override
    public void updateVerifyFlag(String enc, String token) {
        MoneyTransferService service = new MoneyTransferService();
        // The listener is assigned before the request, so the reply reaches onSuccess or onFailure
        // here.
        service.txListener = this;
        service.updateVerifyFlag(enc, token);
    }

    @Override
    public void sendBeneficiaryAction(String mobileNo, String otp, String SenderId, String BeneficiaryID, String actionType) {
        String encryptedToken = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aes = new AesCipher();
        JSONObject json = new JSONObject();

        try {
            json.put("MobileNo", mobileNo);
            json.put("Otp", otp);
            json.put("Actiontype", actionType);
            json.put("SenderID", SenderId);
            json.put("BeneficiaryID", BeneficiaryID);

            String str = json.toString();

            String enc = aes.encrypt(str);
            Log.i("encrypted String", enc);

            // If encryption returns empty text, no request is sent and the view gets no callback.
            if (!enc.equals("")) {
                MoneyTransferService service = new MoneyTransferService();
                service.verifyListener = this;
                service.verifyOtp(enc, encryptedToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchSenderDetails() {
        String encryptedToken = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aes = new AesCipher();
        JSONObject json = new JSONObject();

        try {
            // The number is read from the view at call time, so it matches whatever the search
            // field holds when the fetch starts.
            json.put("MobileNo", view.getSenderNumber());

            String str = json.toString();
            logger.log("request", str);

            String enc = aes.encrypt(str);
            logger.log("encrypted String", enc);

            if (!enc.equals("")) {
                UserDetailsFetcher fetcher = new UserDetailsFetcher();
                fetcher.listener = this;
                fetcher.fetchUserDetails(enc, encryptedToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
        AesCipher aes = new AesCipher();

        try {
            String dec_resp = aes.decrypt(response);
            logger.log("updateVerifyFailResponse", dec_resp);
            // Shows the decrypted failure text itself as the error message.
            view.showError(dec_resp);

        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String response) {
        view.showError(response);
    }

    @Override
    public void onSenderDetailsResponse(String resp) {
        AesCipher aes = new AesCipher();

        try {
            String dec_resp = aes.decrypt(resp);
            logger.log("senderDetailsResponse", dec_resp);
            // Any reply containing "No Sender Found" opens the add-sender screen. Otherwise the
            // loop keeps only the last entry's id. Ids [12, 0] end with "0" and open the
            // add-beneficiary screen, while [0, 12] show the list. An empty list leaves "", so an
            // empty list is shown.
            if (!dec_resp.contains("No Sender Found")) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                ArrayList<Beneficiary> list = gson.fromJson(dec_resp, new com.google.gson.reflect.TypeToken<ArrayList<Beneficiary>>() {
                }.getType());

                String beneficiaryId = "";
                for (Beneficiary beneficiary : list) {
                    beneficiaryId = String.valueOf(beneficiary.getBeneficiaryId());
                }

                if (beneficiaryId.equals("0"))
                    view.openAddBeneficiaryScreen();
                else
                    view.showBeneficiaries(list);
            } else
                view.openAddSenderScreen();

        } catch (Exception e) {
        }
    }

    @Override
    public void onSenderDetailsFailed(String res) {
        AesCipher aes = new AesCipher();
        try {
            String dec_resp = aes.decrypt(res);
            logger.log("senderDetailsFailResponse", dec_resp);
            view.showError(dec_resp);

        } catch (Exception e) {
        }
    }

    @Override
    public void onErrorAlert(String message) {
        logger.log("errorAlert", message);
        view.showError(message);
    }

    @Override
    public void onVerifyOtpResponse(String response) {
        AesCipher aes = new AesCipher();

        try {
            String dec_resp = aes.decrypt(response);
            logger.log("getVerifyOTPResponse", dec_resp);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            SimpleResponse pojo = gson.fromJson(dec_resp, new com.google.gson.reflect.TypeToken<SimpleResponse>() {
            }.getType());

            // Any message other than exactly "Not Verified" is treated as a completed deletion; a
            // null message throws and is ignored.
            if (!pojo.getMessage().equals("Not Verified")) {
                view.onBeneficiaryDeleted();
            } else {
                onError("Not Verified");
            }


        } catch (Exception e) {
        }
    }

    @Override
    public void onVerifyOtpFailure(String response) {
        AesCipher aes = new AesCipher();

        try {
            String dec_resp = aes.decrypt(response);
            logger.log("getVerifyOTPFailResponse", dec_resp);
            onError(dec_resp);

        } catch (Exception e) {
        }
    }
}
