/*
 * Asks the server for available balances and passes the decrypted, parsed list to a
 * BalanceCheckListener. requestBalance sends an empty body with only a token payload under
 * "CheckAvailableBalance", and sets this presenter as the dispatcher's checkBalance field.
 * onBalanceResponse decrypts the reply, parses it into Balance objects with Gson and hands a
 * non-null list to the listener.
 */
package in.aldatec.c;

import android.util.Log;

import com.google.gson.Gson;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.Balance;
import in.aldatec.network.RequestDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Presenter for the balance check. Manages balance requests.
 */
public class BalanceCheckPresenter implements BalanceCheckCallback {
    BalanceCheckListener listener;

    public BalanceCheckPresenter(BalanceCheckListener listener){
        this.listener = listener;
    }

    @Override
    public void requestBalance() {
        String encrypted = new TokenPayloadBuilder().buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        requestDispatcher.checkBalance = this;
        requestDispatcher.sendRequest("", encrypted, "CheckAvailableBalance");
    }

    /**
     * This method, onNoData and showError have empty bodies, so those cases give the listener no
     * feedback.
     */
    @Override
    public void showMessage(String text) {

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onBalanceResponse(String response) {
        String result = "";
        AesCipher aes = new AesCipher();

        Gson gson = new Gson();
        ArrayList<Balance> balanceList = null;
        try {
            result = aes.decrypt(response);
            Log.i("body", result);
            // The TypeToken subclass keeps the element type ArrayList<Balance> for Gson despite
            // erasure.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<Balance>>() {
            }.getType();
            balanceList = gson.fromJson(result, listType);
            if (balanceList != null) {
                listener.onBalancesLoaded(balanceList);
            }
        } catch (Exception e) {
            // When decryption throws, result is still empty, so an empty string is logged. When
            // parsing throws, the decrypted text is logged. The listener is not called in either
            // case.
            Log.i("Error", result);
        }
    }
}
