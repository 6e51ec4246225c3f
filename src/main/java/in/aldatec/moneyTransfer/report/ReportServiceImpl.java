/*
 * Presenter behind the report screen. Each request builds a small JSON object, encrypts it with
 * AesCipher and sends it through a new MoneyTransferService with a freshly built encrypted token.
 * It registers itself as that service's reportListener, so replies come back through the handle
 * methods, which decrypt them and pass results to the ReportView. Errors while building or sending
 * a request are only printed. Errors while handling a reply are dropped, so the view is then never
 * told and its spinner stays up.
 */
package in.aldatec.moneyTransfer.report;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.moneyTransfer.data.model.TransactionDetails;
import in.aldatec.api.transfer.MoneyTransferService;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportServiceImpl implements ReportService {

    /**
     * The screen this presenter serves. Every result and message goes to it.
     */
    ReportView view;
    DebugLogger logger = new DebugLogger();

    public ReportServiceImpl(ReportView view) {
        this.view = view;
    }

    @Override
    public void fetchReport() {

        // A new token is built for every request rather than reused.
        String encryptedToken = new TokenPayloadBuilder().buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject request = new JSONObject();

        try {

            // The dates are read from the view when the call is made, so whatever the pickers last
            // set is what gets sent.
            request.put("FromDate", view.getFromDate());
            request.put("ToDate", view.getToDate());

            String jsonRequest = request.toString();
            logger.log("JsonRequest:", jsonRequest);

            String encryptedRequest = aesCipher.encrypt(jsonRequest);
            Log.i("encrypted String", encryptedRequest);

            // If encryption returns an empty string, nothing is sent and the view gets no reply.
            if (!encryptedRequest.equals("")) {

                MoneyTransferService service = new MoneyTransferService();
                // Set before the call so the service can route the reply back to handleReport.
                service.reportListener = this;
                service.fetchTransactionDetails(encryptedRequest, encryptedToken);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReport(String response) {

        AesCipher aesCipher = new AesCipher();


        // If decryption or parsing fails, the exception is dropped and showReport is never called.
        try {

            String responseMsg = aesCipher.decrypt(response);
            logger.log("getMoneyTransferReport", responseMsg);

            Gson gson = new Gson();
            // The TypeToken keeps the element type of the generic list, so Gson builds
            // TransactionDetails objects rather than plain maps.
            ArrayList<TransactionDetails> report = gson.fromJson(responseMsg, new TypeToken<ArrayList<TransactionDetails>>() {
            }.getType());

            view.showReport(report);

        } catch (Exception e) {
        }

    }



    @Override
    public void submitOtp(String moneyTransId, String otp) {

        String encryptedToken = new TokenPayloadBuilder().buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject request = new JSONObject();

        try {

            request.put("OTP", otp);
            request.put("MoneyTransferID", moneyTransId);
            // The device IP is taken from the shared UserSession field at call time.
            request.put("IP", UserSession.ipAddress);

            String jsonRequest = request.toString();
            logger.log("request", jsonRequest);

            String encryptedRequest = aesCipher.encrypt(jsonRequest);
            Log.i("encrypted String", encryptedRequest);

            if (!encryptedRequest.equals("")) {

                MoneyTransferService service = new MoneyTransferService();
                service.reportListener = this;
                service.verifyOtpRefund(encryptedRequest, encryptedToken);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestRefund(String senderNumber, String txId, Integer moneyTransId) {

        String encryptedToken = new TokenPayloadBuilder().buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject request = new JSONObject();

        try {

            request.put("SenderNumber", senderNumber);
            request.put("TransactionID", txId);
            // String.valueOf turns a null id into the text "null" instead of throwing.
            request.put("MoneyTransferID", String.valueOf(moneyTransId));

            String jsonRequest = request.toString();
            logger.log("JsonRequest:", jsonRequest);

            String encryptedRequest = aesCipher.encrypt(jsonRequest);
            Log.i("encrypted String", encryptedRequest);

            if (!encryptedRequest.equals("")) {

                MoneyTransferService service = new MoneyTransferService();
                service.reportListener = this;
                service.sendOtpRefund(encryptedRequest, encryptedToken);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only decrypts and logs the reply. The view is not updated.
     */
    @Override
    public void handleRefundResponse(String response) {

        AesCipher aesCipher = new AesCipher();
        try {

            String responseMsg = aesCipher.decrypt(response);
            logger.log("getRefundResponse", responseMsg);


        } catch (Exception e) {
        }

    }

    @Override
    public void handleRefundFailure(String response) {

        AesCipher aesCipher = new AesCipher();

        try {

            String responseMsg = aesCipher.decrypt(response);
            logger.log("getRefundResponseFail", responseMsg);

            // The decrypted failure text is shown as is, which also hides the spinner.
            view.showMessage(responseMsg);

        } catch (Exception e) {
        }

    }


    /**
     * Unlike the other handlers, this passes the reply to the view without decrypting it.
     */
    @Override
    public void handleMessage(String response) {
        view.showMessage(response);
    }

    @Override
    public void handleOtpResponse(String response) {
        AesCipher aesCipher = new AesCipher();

        try {

            String responseMsg = aesCipher.decrypt(response);
            logger.log("getVerifyOTPResponse", responseMsg);
            // Shows the decrypted verification reply. A failed decryption leaves the view
            // unchanged.
            view.showMessage(responseMsg);


        } catch (Exception e) {
        }
    }

}
