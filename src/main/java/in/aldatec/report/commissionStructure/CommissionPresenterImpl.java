/*
 * Fetches and decodes the commission table for a CommissionView. loadCommissionStructure sends an
 * encrypted token through RequestDispatcher and then shows progress. parseCommissions later
 * decrypts a response body, turns the JSON array into CommissionItem objects and hands them to the
 * view. The other methods pass progress and messages straight through to the view.
 */
package in.aldatec.report.commissionStructure;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

public class CommissionPresenterImpl implements CommissionPresenter {
    CommissionView view;

    public CommissionPresenterImpl(CommissionView view) {
        this.view = view;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void loadCommissionStructure() {
        String token;
        TokenPayloadBuilder tokenBuilder = new TokenPayloadBuilder();
        token = tokenBuilder.buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // The dispatcher receives this presenter through its commissionStructure field before the
        // request goes out. The request itself carries an empty data string and only the token.
        requestDispatcher.commissionStructure = this;
        requestDispatcher.sendRequest("",token,"CommmissionStructure");
        showProgress();
    }

    @Override
    public void parseCommissions(String encryptedData) {
        AesCipher decryptor = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedData = decryptor.decrypt(encryptedData);
            Log.i("Commission Structure", decryptedData);
            ArrayList<CommissionItem> commissions = gson.fromJson(decryptedData, new TypeToken<ArrayList<CommissionItem>>() {
            }.getType());
            // Gson returns null for an empty body, and in that case the view is not called.
            if (commissions != null){
                view.showCommissions(commissions);
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void handleError(String error) {

    }

    @Override
    public void showErrorMessage(String body) {
        view.showMessage(body);
    }
}
