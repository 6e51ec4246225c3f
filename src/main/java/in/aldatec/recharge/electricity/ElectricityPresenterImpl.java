/*
 * Turns electricity view events into encrypted server requests and decrypts the replies for the
 * view. onViewClicked and onPayClicked validate through the view getters, then fetchBill or
 * payBill put the inputs into JSON, AES-encrypt it and send it with a fresh token through
 * RequestDispatcher under the Electricity or ElectricityBillPay action. Each dispatcher is given
 * this presenter as its electricity field, and the reply methods decrypt text and forward it to
 * the view. Apart from the view reference it keeps no state.
 */
package in.aldatec.recharge.electricity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

public class ElectricityPresenterImpl implements ElectricityPresenter {

    /**
     * The only state: every request reads its inputs through this view, and every reply is shown
     * through it.
     */
    ElectricityView view;

    public ElectricityPresenterImpl(ElectricityView view) {
        this.view = view;
    }

    private void payBill() {
        // A fresh token payload is built for each request and passed alongside the encrypted body.
        String token = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher ac = new AesCipher();
        JSONObject obj = new JSONObject();
        // Builds the payment JSON from the view getters, encrypts it and dispatches it under the
        // ElectricityBillPay action; setting rd.electricity hands this presenter to the dispatcher
        // for the reply.
        try {
            obj.put("OperatorId", view.getOperatorId());
            obj.put("Amount", view.getAmount());
            obj.put("ConsumerNo", view.getConsumerNumber());
            obj.put("ServiceId", view.getServiceId());
            obj.put("DeviceId", view.getDeviceId());
            obj.put("IPAddress", view.getDeviceId());
            obj.put("ConsumerName",view.getConsumerName());
            obj.put("BillingUnit",view.getBillingUnit());
            obj.put("ProcessingCycle",view.getProcessingCycle());
            obj.put("RechargePin",view.getRechargePin());

            String payString = obj.toString();
            String encryptedPayString = ac.encrypt(payString);
            Log.i("encryptedPay String",encryptedPayString);
            // An empty ciphertext means nothing is sent and no loader appears. Exceptions are only
            // printed, so the user sees no message.
            if (!encryptedPayString.equals("")) {
                RequestDispatcher rd = new RequestDispatcher();
                rd.electricity = this;
                rd.sendRequest(encryptedPayString, token, "ElectricityBillPay");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void fetchBill() {
        String token = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher ac = new AesCipher();
        JSONObject obj = new JSONObject();
        try {
            // Sends only ConsumerNo, under the Electricity action; onBillDetailsResponse and
            // onBillDetailsFailure handle the reply text.
            obj.put("ConsumerNo", view.getConsumerNumber());

            String payString = obj.toString();
            Log.i("BillView Request",payString);
            String encryptedPayString = ac.encrypt(payString);
            Log.i("encrypted String",encryptedPayString);
            if (!encryptedPayString.equals("")) {
                RequestDispatcher rd = new RequestDispatcher();
                rd.electricity = this;
                rd.sendRequest(encryptedPayString, token, "Electricity");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader() {
        view.showLoader();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    @Override
    public void onPaySuccess(String sbillPayResponse) {
        AesCipher ac = new AesCipher();
        try {
            String billPayResponse = ac.decrypt(sbillPayResponse);
            Log.i("Elect. body response",billPayResponse);
            if (billPayResponse!=null) {
                view.onPaySuccess(billPayResponse);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewClicked() {
        if (view.getConsumerNumber().isEmpty()) {
            view.showConsumerNumberError();
        } else {
            fetchBill();
        }
    }

    @Override
    public void onPayFailure(String response) {
        AesCipher ac = new AesCipher();
        try {
            String billResponse = ac.decrypt(response);
            Log.i("Elect. body response",billResponse);
            if (billResponse!=null) {
                view.showMessage(billResponse);
            }
        } catch (Exception e) {
            view.showMessage(Messages.genericError);
        }
    }

    @Override
    public void onPayClicked() {
        if (view.getConsumerNumber().isEmpty()) {
            view.showConsumerNumberError();
        } else if (view.getOperatorPosition() == 0) {
            view.showOperatorError();
        } else if (view.getAmount().isEmpty()) {
            view.showAmountError();
        } else {
            payBill();
        }
    }

    @Override
    public void onBillDetailsResponse(String sbillResponse) {
        AesCipher ac = new AesCipher();
        Gson gson = new Gson();
        try {
            String billResponse = ac.decrypt(sbillResponse);
            Log.i("Elect. body response", billResponse);
            ElectricityBillResponse bill = gson.fromJson(billResponse, new TypeToken<ElectricityBillResponse>(){}.getType());
            if (bill != null) {
                view.showBillDetails(bill);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBillDetailsFailure(String err) {
        Log.i("Electr. Fail Response",err);
        AesCipher ac = new AesCipher();

        try {
            String errRes = ac.decrypt(err);
            Log.i("DElectr. Fail Response",errRes);
            showMessage(errRes);
        } catch (Exception e) {
            showMessage(Messages.genericError);
        }

    }

}
