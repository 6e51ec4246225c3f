/*
 * Turns the transfer screen's data into encrypted requests and passes decrypted replies back to
 * it. Each request builds a JSON object and encrypts its text with AesCipher. It is sent with a
 * fresh auth payload from TokenPayloadBuilder, and the service object gets this presenter as its
 * listener. Replies arrive through the callback methods, which decrypt them and call the matching
 * TransferView method.
 */
package in.aldatec.moneyTransfer.transfer;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.network.ApiCallback;
import in.aldatec.network.TransactionFetcher;
import in.aldatec.api.transfer.MoneyTransferService;
import in.aldatec.api.transfer.StatusListener;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPresenterImpl implements ApiCallback, StatusListener, TransferPresenter {

    /**
     * Set once in the constructor. Every callback reports to this view.
     */
    TransferView view;
    DebugLogger logger = new DebugLogger();

    public TransferPresenterImpl(TransferView v) {
        this.view = v;
    }

    @Override
    public void submitTransfer() {
        // A new auth payload is built for each request.
        TokenPayloadBuilder builder = new TokenPayloadBuilder();
        String authPayload = builder.buildEncryptedPayload();

        AesCipher cipher = new AesCipher();
        JSONObject obj = new JSONObject();
        try {
            // All values are read from the view at send time, so an IFSC entered in the IFSC
            // dialog is the one sent.
            obj.put("BeneficiaryID", view.getBeneficiaryId());
            obj.put("BeneficiaryName", view.getBeneficiaryName());
            obj.put("Mobile", view.getSenderNumber());
            obj.put("AccountNo", view.getAccountNo());
            obj.put("BankName", view.getBankName());
            obj.put("IFSCCode", view.getIfsc());
            obj.put("Amount", view.getAmount());
            obj.put("TransferType", view.getTransferType());
            // The account type is always sent as "Savings". The amount goes as the trimmed field
            // text, not as a number.
            obj.put("AccountType", "Savings");
            obj.put("IPAddress", UserSession.ipAddress);

            String payload = obj.toString();
            logger.log("request", payload);
            String encyptedContent = cipher.encrypt(payload);
            logger.log("encrypted String", encyptedContent);

            // When the encrypted string is empty, nothing is sent and the view gets no callback.
            if (!encyptedContent.equals("")) {
                MoneyTransferService service = new MoneyTransferService();
                // The service reports back to this presenter through the listener set here.
                service.statusListener = this;
                service.transfer(encyptedContent, authPayload);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIfscResponse(String result) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(result);
            logger.log("ifscResponse", decrypted);
            // The decrypted text goes straight to setIfscFound, which counts only "Found" as
            // found. If decryption throws, ifscFound keeps its old value.
            view.setIfscFound(decrypted);
        } catch (Exception ex) {

        }


    }

    /**
     * Only logs the decrypted reply. The view is not told, so ifscFound stays as it was.
     */
    @Override
    public void onIfscError(String result) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(result);
            logger.log("ifscFailResponse", decrypted);
        } catch (Exception ex) {


        }

    }

    /**
     * Transfer failure reply; if decryption throws, the view shows the generic error.
     */
    @Override
    public void onFailure(String result) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(result);
            logger.log("getTransferresponseFail", decrypted);
            view.showTransferFailure(decrypted);
        } catch (Exception ex) {
            view.showTransferFailure(Messages.genericError);

        }

    }

    @Override
    public void onSuccess(String result) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(result);
            logger.log("getTransferresponse", decrypted);
            // The decrypted reply text is shown as is in the result dialog.
            view.showTransferSuccess(decrypted);
        } catch (Exception ex) {


        }

    }

    /**
     * Unlike onFailure, the text is shown without being decrypted.
     */
    @Override
    public void onError(String result) {
        view.showTransferFailure(result);
    }

    /**
     * Sends only the IFSC code; the reply comes back through onIfscResponse or onIfscError.
     */
    @Override
    public void fetchIfscDetails(String ifsc) {
        TokenPayloadBuilder builder = new TokenPayloadBuilder();
        String authPayload = builder.buildEncryptedPayload();

        AesCipher cipher = new AesCipher();
        JSONObject obj = new JSONObject();
        try {
            obj.put("IFSCCode", ifsc);

            String payload = obj.toString();
            logger.log("request", payload);
            String encyptedContent = cipher.encrypt(payload);
            logger.log("encrypted String", encyptedContent);

            if (!encyptedContent.equals("")) {
                TransactionFetcher service = new TransactionFetcher();
                service.listener = this;
                service.checkDefaultIfsc(encyptedContent, authPayload);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
