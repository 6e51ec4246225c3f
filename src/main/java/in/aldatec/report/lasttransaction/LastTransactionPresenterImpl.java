/*
 * Requests the last-transaction report and turns the reply into rows for the view.
 * loadLastTransactions sends a bodyless request tagged "LastTransaction" with a fresh encrypted
 * token and registers itself on the dispatcher, so the reply returns to onResponse or onFailure.
 * onResponse decrypts the body, parses it as a JSON array of SearchResult and hands a non-null
 * list to the view.
 */
package in.aldatec.report.lasttransaction;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

public class LastTransactionPresenterImpl implements LastTransactionPresenter {
    LastTransactionView view;

    public LastTransactionPresenterImpl(LastTransactionView lastTransactionView) {
        this.view = lastTransactionView;
    }

    /**
     * Starts the LastTransaction request; the reply comes back through onResponse or onFailure.
     */
    @Override
    public void loadLastTransactions() {
        TokenPayloadBuilder tokenPayloadBuilder = new TokenPayloadBuilder();
        String token = tokenPayloadBuilder.buildEncryptedPayload();

        // this report is requested without a body
        String encryptedBody = "";
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // Registers this presenter as the receiver for the LastTransaction reply.
        requestDispatcher.lastTransaction = this;
        requestDispatcher.sendRequest(encryptedBody, token, "LastTransaction");
        onRequestSent();
    }

    public void onRequestSent() {
    }

    @Override
    public void showMessage(String s) {
        view.showMessage(s);
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onResponse(String body) {

        AesCipher encryptDecrypt = new AesCipher();
        Gson gson = new Gson();
        try {
            String resp = encryptDecrypt.decrypt(body);

            Log.i("Last 10 Report", resp);

            // The TypeToken keeps the generic element type so Gson builds SearchResult objects,
            // not maps; a JSON null body gives a null list, which is skipped below.
            ArrayList<SearchResult> list = gson.fromJson(resp, new TypeToken<ArrayList<SearchResult>>() {
            }.getType());
            if (list != null) {
                view.showLastTransactions(list);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void onFailure(String message) {
        AesCipher encryptDecrypt = new AesCipher();
        try {
            String errorMessage = encryptDecrypt.decrypt(message);
        } catch (Exception e) {
        }
    }
}
