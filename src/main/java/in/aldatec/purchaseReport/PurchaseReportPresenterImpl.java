/*
 * Validates the dates held by the view, builds an encrypted JSON request for the debit or credit
 * report, and dispatches it with a token, registering itself as the dispatcher's purchaseReport
 * receiver. Replies come back encrypted. onReportBodyResponse turns a decrypted JSON array into
 * PurchaseReport objects for the view, and showDecryptedMessage shows a decrypted text reply.
 * Decryption and parse failures both end in the generic error message.
 */
package in.aldatec.purchaseReport;

import com.google.gson.Gson;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.model.PurchaseReport;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReportPresenterImpl implements PurchaseReportPresenter {
    DebugLogger logger = new DebugLogger();
    PurchaseReportView view;

    public PurchaseReportPresenterImpl(PurchaseReportView view) {
        this.view = view;
    }

    @Override
    public void requestReport() {
        // The from date is checked first, so one tap shows at most one error. Type "Debit" and any
        // type other than "Credit" go to the debit request.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateError();
        } else {
            if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
                view.showToDateError();
            } else if (view.getReportType().equals("Debit")) {
                requestDebitReport();
            } else if (view.getReportType().equals("Credit")) {
                requestCreditReport();
            } else {
                requestDebitReport();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    @Override
    public void showDecryptedMessage(String response) {
        // The raw encrypted reply is logged before decryption.
        logger.log("Report response", response);
        AesCipher aesCipher = new AesCipher();
        try {
            // A reply that fails to decrypt shows the generic error; the dispatcher has already
            // hidden the loader.
            String decryptedResponse = aesCipher.decrypt(response);
            showMessage(decryptedResponse);
        } catch (Exception e) {
            showMessage(Messages.genericError);
        }
    }

    public void showLoader() {
        view.showLoader();
    }

    @Override
    public void onReportBodyResponse(String response) {
        // Gson returns null for an empty decrypted body, and then nothing is shown. Malformed JSON
        // throws and shows the generic error instead.
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedResponse = aesCipher.decrypt(response);
            logger.log("Report body response", decryptedResponse);
            ArrayList<PurchaseReport> reportList = gson.fromJson(decryptedResponse, new com.google.gson.reflect.TypeToken<ArrayList<PurchaseReport>>() {
            }.getType());
            if (reportList != null) {
                view.showReport(reportList);
            }
        } catch (Exception e) {
            showMessage(Messages.genericError);
        }
    }

    /**
     * Sends {"Date": from, "ToDate": to} in the slash format, encrypted, to the "PurchaseReport"
     * service. The token is built before the body.
     */
    public void requestDebitReport() {
        String token = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Date", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            String body = jsonObject.toString();
            logger.log("Report Request", body);
            String encryptedString = aesCipher.encrypt(body);
            logger.log("encrypted String", encryptedString);
            // The loader appears only after a request is dispatched. An empty ciphertext or a
            // caught exception sends nothing and gives the user no message.
            if (!encryptedString.equals("")) {
                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.purchaseReport = this;
                dispatcher.sendRequest(encryptedString, token, "PurchaseReport");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to requestDebitReport except that it targets the "PurchaseReportCredit" service.
     */
    public void requestCreditReport() {
        String token = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Date", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            String body = jsonObject.toString();
            logger.log("Report Request", body);
            String encryptedString = aesCipher.encrypt(body);
            logger.log("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.purchaseReport = this;
                dispatcher.sendRequest(encryptedString, token, "PurchaseReportCredit");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
