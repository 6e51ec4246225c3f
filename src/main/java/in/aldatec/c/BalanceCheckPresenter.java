package in.aldatec.c;

import android.util.Log;

import com.b.a.e;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.g.Balance;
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
        // The balance request has no body, only the token payload.
        String encrypted = new TokenPayloadBuilder().buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // The reply comes back through checkBalance, so this presenter must be registered before
        // sending.
        requestDispatcher.checkBalance = this;
        requestDispatcher.sendRequest("", encrypted, "CheckAvailableBalance");
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showError(String error) {
    }

    /**
     * Decrypts the reply and parses it as a JSON list of Balance; the listener is called only for
     * a non-null list.
     */
    @Override
    public void onBalanceResponse(String response) {
        String result = "";
        AesCipher aes = new AesCipher();

        e gson = new e();
        ArrayList<Balance> balanceList = null;
        try {
            result = aes.decrypt(response);
            Log.i("body", result);
            Type listType = new com.b.a.c.a_2<ArrayList<Balance>>() {
            }.b();
            balanceList = (ArrayList<Balance>) gson.a(result, listType);
            if (balanceList != null) {
                listener.onBalancesLoaded(balanceList);
            }
        } catch (Exception e) {
            Log.i("Error", result);
        }
    }
}
