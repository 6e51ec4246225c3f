/*
 * Loads the complaint list for a ComplaintView. loadComplaints sends an encrypted token under the
 * ViewComplaint request name and then shows progress. parseComplaints later decrypts the response,
 * reads it as a JSON array of RechargeRecord and passes the list to the view. Server messages go
 * through showDecryptedMessage, and both decoding paths fall back to the generic error text.
 * Everything the user sees goes out through the view.
 */
package in.aldatec.report.complaintReport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.RechargeRecord;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class ComplaintPresenterImpl implements ComplaintPresenter {
    ComplaintView view;

    public ComplaintPresenterImpl(ComplaintView view) {
        this.view = view;
    }

    @Override
    public void loadComplaints() {
        String token;
        TokenPayloadBuilder tokenBuilder = new TokenPayloadBuilder();
        token = tokenBuilder.buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // The dispatcher receives this presenter through its complaintReport field, and the
        // request sends an empty data string plus the token.
        requestDispatcher.complaintReport = this;
        requestDispatcher.sendRequest("",token,"ViewComplaint");
        showProgress();
    }
    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * Not declared in ComplaintPresenter; loadComplaints calls it right after the request is sent.
     */
    public void showProgress() {
        view.showProgress();
    }

    /**
     * If decryption or JSON parsing fails, the generic error is shown; the dispatcher has already
     * hidden the progress indicator.
     */
    @Override
    public void parseComplaints(String encryptedData) {
        AesCipher decryptor = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedData = decryptor.decrypt(encryptedData);
            Log.i("ComplaintReport", decryptedData);
            ArrayList<RechargeRecord> complaints = gson.fromJson(decryptedData, new TypeToken<ArrayList<RechargeRecord>>() {
            }.getType());
            // A null result, which Gson gives for an empty body, leaves the list as it is and
            // shows no error.
            if (complaints != null){
                view.showComplaints(complaints);
            }
        } catch (Exception e) {
            showMessage(Messages.genericError);
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Decrypts a server message and shows it in a dialog; if decryption fails, the generic error
     * is shown.
     */
    @Override
    public void showDecryptedMessage(String body) {
        AesCipher decryptor = new AesCipher();
        try {
            String decryptedData = decryptor.decrypt(body);
            showMessage(decryptedData);
        } catch (Exception e) {
            showMessage(Messages.genericError);
        }
    }
}
