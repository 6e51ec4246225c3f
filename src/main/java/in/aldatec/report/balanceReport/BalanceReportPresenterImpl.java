/*
 * Builds the date-range request for whichever balance report screen name the activity passes,
 * encrypts it with AesCipher and sends it with a token payload through RequestDispatcher. The
 * dispatcher calls back parseListResponse with a list reply, decryptAndShowMessage with a message
 * reply, and hideLoading to end progress. Each callback decrypts with a new AesCipher before use.
 */
package in.aldatec.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.PurchaseReport;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Asks for one of the balance reports and decodes the encrypted reply into its rows.
 */
public class BalanceReportPresenterImpl implements BalanceReportPresenter {
    BalanceReportView view;

    public BalanceReportPresenterImpl(BalanceReportView view) {
        this.view = view;
    }

    /**
     * Dates go as dd/MM/yyyy under the keys the purchase report sends to the same service.
     */
    @Override
    public void requestReport(String screen, String fromDate, String toDate) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Date", fromDate);
            jsonObject.put("ToDate", toDate);
            RequestDispatcher dispatcher = new RequestDispatcher();
            // Setting balanceReport tells the dispatcher which presenter gets the reply; it is set
            // before sendRequest.
            dispatcher.balanceReport = this;
            dispatcher.sendRequest(new AesCipher().encrypt(jsonObject.toString()),
                    new TokenPayloadBuilder().buildEncryptedPayload(), screen);
            // Progress is shown only after sendRequest returns without throwing; if building or
            // encrypting the body fails, no progress indicator appears.
            view.showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseListResponse(String body) {
        try {
            ArrayList<PurchaseReport> records = new Gson().fromJson(new AesCipher().decrypt(body),
                    new TypeToken<ArrayList<PurchaseReport>>() {
                    }.getType());
            // A null list, from a reply that decodes to JSON null, is skipped, and the list the
            // activity cleared stays empty.
            if (records != null) {
                view.showReport(records);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void decryptAndShowMessage(String body) {
        try {
            showMessage(new AesCipher().decrypt(body));
        } catch (Exception e) {

        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }
}
