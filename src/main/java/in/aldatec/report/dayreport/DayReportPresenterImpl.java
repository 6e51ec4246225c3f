/*
 * Builds and sends the day report request and decodes its answer. loadDayReport checks that both
 * dates are present, puts them in a JSON object, encrypts it and sends it with a token under the
 * DayReport name, then shows progress. parseDayReport decrypts the response, reads a JSON array of
 * SearchResult and gives it to the view. showDecryptedMessage decrypts a plain message for a
 * dialog.
 */
package in.aldatec.report.dayreport;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportPresenterImpl implements DayReportPresenter {
    DayReportView view;
    DebugLogger logger = new DebugLogger();

    public DayReportPresenterImpl(DayReportView view) {
        this.view = view;
    }

    public void loadDayReport(){
        // The from date is checked first, so when both dates are empty only the from-date error is
        // shown.
        if(!view.getFromDate().equals("") && !view.getFromDate().isEmpty()) {
            if (!view.getToDate().equals("") && !view.getToDate().isEmpty()) {
                String token;
                TokenPayloadBuilder tokenBuilder = new TokenPayloadBuilder();
                token = tokenBuilder.buildEncryptedPayload();
                AesCipher aesCipher = new AesCipher();
                // Stays empty if encrypt returns an empty string. In that case the request is
                // skipped and no progress is shown.
                String encData = "";
                JSONObject jsonObject = new JSONObject();
                try {
                    // The dates are sent as the pickers wrote them.
                    jsonObject.put("FromDate", view.getFromDate());
                    jsonObject.put("ToDate", view.getToDate());
                    String jsonString = jsonObject.toString();
                    logger.log("Report Request",jsonString);
                    encData = aesCipher.encrypt(jsonString);
                    logger.log("encrypted String",encData);
                    if (!encData.equals("")) {
                        RequestDispatcher requestDispatcher = new RequestDispatcher();
                        // The dispatcher receives this presenter through its dayReport field
                        // before sending.
                        requestDispatcher.dayReport = this;
                        requestDispatcher.sendRequest(encData, token, "DayReport");
                        showProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                view.showToDateError();
            }
        }
        else {
            view.showFromDateError();
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * Not declared in DayReportPresenter; loadDayReport calls it once a request has gone out.
     */
    public void showProgress() {
        view.showProgress();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void parseDayReport(String encryptedData) {
        AesCipher decryptor = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedData = decryptor.decrypt(encryptedData);
            Log.i("Decrept response in day report" , decryptedData);
            ArrayList<SearchResult> transactions = gson.fromJson(decryptedData, new TypeToken<ArrayList<SearchResult>>() {
            }.getType());
            // Gson returns null for an empty body, and in that case the view is not called.
            if (transactions != null){
                view.showDayReport(transactions);
            }
        } catch (Exception e) {
            // Any decryption or parse failure is only printed, and the view is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showDecryptedMessage(String body) {
        AesCipher decryptor = new AesCipher();
        try {
            String decryptedData = decryptor.decrypt(body);
            Log.i("Decrept response",decryptedData);
            showMessage(decryptedData);
        } catch (Exception e) {

        }
    }

}
