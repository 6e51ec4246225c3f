/*
 * Fetches the downline list by sending the encrypted session payload through RequestDispatcher
 * under the "DownLineList" name, then decrypts replies and passes the parsed UserInfo list or a
 * message to the view. The dispatcher is handed this presenter in its downlineList field before
 * sending.
 */
package in.aldatec.downlinelist;

import android.util.Log;

import com.google.gson.Gson;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.UserInfo;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class DownlineListPresenterImpl implements DownlineListPresenter {

    DownlineListView view;

    public DownlineListPresenterImpl(DownlineListView view) {
        this.view = view;
    }

    @Override
    public void loadDownlines() {

        String finalKeyData = new TokenPayloadBuilder().buildEncryptedPayload();
        RequestDispatcher dispatcher = new RequestDispatcher();
        // Assigned before sendRequest so the dispatcher already holds this presenter when the
        // request goes out.
        dispatcher.downlineList = this;
        dispatcher.sendRequest("", finalKeyData, "DownLineList");
        // The loading indicator is shown only after the request has been started.
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void parseDownlines(String downlineList) {

        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            downlineList = cipher.decrypt(downlineList);
            Log.i("Downline list :", downlineList);
            // The TypeToken keeps the generic ArrayList<UserInfo> type that a plain class literal
            // would lose to erasure.
            ArrayList<UserInfo> downlines = gson.fromJson(downlineList,
                    new com.google.gson.reflect.TypeToken<ArrayList<UserInfo>>() {
                    }.getType());
            // Gson returns null for an empty reply, which then shows nothing and no error.
            if (downlines != null) {
                view.showDownlines(downlines);
            }
        } catch (Exception e) {
            // Decryption, Base64 and JSON failures all end in the same generic message.
            showMessage(Messages.genericError);
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void decryptAndShow(String message) {
        AesCipher cipher = new AesCipher();
        try {
            // Messages arrive encrypted as well; if decryption fails, the generic error is shown
            // instead.
            message = cipher.decrypt(message);
            showMessage(message);
        } catch (Exception ex) {
            showMessage(Messages.genericError);
        }
    }
}
