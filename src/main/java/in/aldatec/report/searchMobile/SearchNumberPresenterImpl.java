/*
 * Runs a transaction search for the number the view holds. searchNumber rejects an empty number;
 * otherwise sendSearchRequest wraps it as {"ConsumerNo": ...}, encrypts it, dispatches it as
 * "SearchNumber" with a fresh token and shows the progress indicator. Replies come back encrypted:
 * onResponse decrypts them and parses a JSON array of SearchResult for showResults, and onFailure
 * shows the decrypted error text.
 */
package in.aldatec.report.searchMobile;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberPresenterImpl implements SearchNumberPresenter {
    SearchNumberView view;

    public SearchNumberPresenterImpl(SearchNumberView view) {
        this.view = view;
    }

    @Override
    public void stopLoading() {
        view.hideProgress();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    public void startLoading() {
        view.showProgress();
    }

    @Override
    public void onResponse(String body) {

        AesCipher encryptDecrypt = new AesCipher();
        Gson gson = new Gson();
        try {
            String resp = encryptDecrypt.decrypt(body);

            Log.i("response", resp);

            // Gson needs the TypeToken to keep the element type; a null parse result leaves the
            // list on screen untouched.
            ArrayList<SearchResult> list = gson.fromJson(resp, new TypeToken<ArrayList<SearchResult>>() {
            }.getType());
            if (list != null) {
                view.showResults(list);
            }

        } catch (Exception e) {

        }

    }

    public void searchNumber() {
        // Only an empty string is rejected here; the activity separately requires four characters
        // before calling in.
        if (view.getNumber().isEmpty()) {
            view.showInvalidNumber();
        } else {
            sendSearchRequest();
        }
    }

    @Override
    public void onFailure(String message) {
        AesCipher encryptDecrypt = new AesCipher();
        try {
            String errorMessage = encryptDecrypt.decrypt(message);
            Log.i("failure response", errorMessage);
            showMessage(errorMessage);
        } catch (Exception e) {
        }

    }

    public void sendSearchRequest() {
        TokenPayloadBuilder tokenPayloadBuilder = new TokenPayloadBuilder();
        String token = tokenPayloadBuilder.buildEncryptedPayload();
        AesCipher encryptDecrypt = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ConsumerNo", view.getNumber());
            String originalJson = jsonObject.toString();
            Log.i("Report Request", originalJson);
            String encryptedBody = encryptDecrypt.encrypt(originalJson);
            Log.i("encrypted String", encryptedBody);
            // An empty ciphertext means encryption produced nothing, so nothing is sent and the
            // progress indicator is not shown.
            if (!encryptedBody.equals("")) {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.searchMobile = this;
                requestDispatcher.sendRequest(encryptedBody, token, "SearchNumber");
                // The indicator is shown only once dispatch has started, so a failure to build or
                // encrypt the body leaves no spinner on screen.
                startLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
