/*
 * Sends the stock report request through RequestDispatcher with an empty body and an encrypted
 * token payload, then decrypts whatever reply the dispatcher passes back. A list reply becomes
 * StockReport rows for the view, and a message reply is decrypted and shown. hideProgress is
 * relayed to the view when the dispatcher calls it.
 */
package in.aldatec.report.StockReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.StockReport;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

/**
 * Asks for the stock request report and decodes the encrypted reply into StockReport rows.
 */
public class StockReportPresenterImpl implements StockReportPresenter {
    StockReportView view;

    public StockReportPresenterImpl(StockReportView view) {
        this.view = view;
    }

    @Override
    public void loadReport() {
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // This field tells the dispatcher which presenter gets the reply, and it is set before
        // sendRequest so the reply can find its way back here.
        requestDispatcher.stockReport = this;
        // The body is empty; the token says whose requests to list.
        requestDispatcher.sendRequest("", new TokenPayloadBuilder().buildEncryptedPayload(), "StockReport");
        view.showProgress();
    }

    @Override
    public void parseListResponse(String body) {
        try {
            ArrayList<StockReport> stocks = new Gson().fromJson(new AesCipher().decrypt(body),
                    new TypeToken<ArrayList<StockReport>>() {
                    }.getType());
            // A reply that decodes to JSON null gives a null list, which is skipped, leaving the
            // screen unchanged.
            if (stocks != null) {
                view.showStocks(stocks);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void parseMessageResponse(String body) {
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
    public void hideProgress() {
        view.hideProgress();
    }
}
