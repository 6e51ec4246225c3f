package in.aldatec.downlinelist;

import android.util.Log;

import com.b.a.e;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.UserSummary;
import in.aldatec.network.RequestDispatcher;

import java.util.ArrayList;

public class DownlineListPresenterImpl implements DownlineListPresenter {

    DownlineListView view;

    public DownlineListPresenterImpl(DownlineListView view) {
        this.view = view;
    }

    @Override
    public void loadDownlines() {

        String finalKeyData = new TokenPayloadBuilder().buildEncryptedPayload();
        RequestDispatcher loginDispatcher = new RequestDispatcher();
        loginDispatcher.downlineList = this;
        loginDispatcher.sendRequest("", finalKeyData, "DownLineList");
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
        e gson = new e();
        try {
            downlineList = cipher.decrypt(downlineList);
            Log.i("Downline list :", downlineList);
            ArrayList<UserSummary> downlines = gson.a(downlineList,
                    new com.b.a.c.a_2<ArrayList<UserSummary>>() {
                    }.b());
            if (downlines != null) {
                view.showDownlines(downlines);
            }
        } catch (Exception e) {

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
            message = cipher.decrypt(message);
            showMessage(message);
        } catch (Exception ex) {

        }
    }
}
