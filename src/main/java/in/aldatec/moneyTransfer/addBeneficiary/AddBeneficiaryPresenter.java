/*
 * Turns the add-beneficiary screen's input into encrypted requests, and turns encrypted replies
 * into view updates. Each request method reads fields from the view and builds a JSON object, then
 * encrypts it with AesCipher. It hands that, with a newly built authorization value, to a new
 * MoneyTransferService or BeneficiaryRegistrar whose listener field is set to this presenter.
 * Replies come back through the listener callbacks, which decrypt, log, parse with Gson or
 * org.json, and then call the view. The only state held is the view and the logger, so nothing
 * ties a reply to its request except which callback the service invokes.
 */
package in.aldatec.moneyTransfer.addBeneficiary;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.h.DebugLogger;
import in.aldatec.model.BankDetails;
import in.aldatec.moneyTransfer.data.model.AddBeneficiaryResponse;
import in.aldatec.moneyTransfer.data.model.BankBranch;
import in.aldatec.moneyTransfer.data.model.SimpleResponse;
import in.aldatec.api.transfer.BeneficiaryListener;
import in.aldatec.api.transfer.BeneficiaryRegistrar;
import in.aldatec.api.transfer.MoneyTransferService;
import in.aldatec.api.transfer.ResultListener;
import in.aldatec.api.transfer.TransferListener;
import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the add-beneficiary screen. It acts as listener for three services, so each
 * callback is tied to the request whose service was given this presenter: onSuccess, onBranchDetails
 * and onBranchDetailsFailure for the bank list and IFSC lookup, onVerifyOtpResponse and
 * onVerifyOtpFailure for OTP verification, onRegistrationResponse/onFailure for registration.
 */
public class AddBeneficiaryPresenter implements ResultListener, TransferListener, BeneficiaryListener, AddBeneficiaryActions {

    /**
     * Set once in the constructor; every field value is read from it and every result or error is
     * shown through it.
     */
    AddBeneficiaryView view;
    /**
     * Logs each outgoing JSON and each decrypted reply under a fixed tag per callback.
     */
    DebugLogger debugLogger = new DebugLogger();

    public AddBeneficiaryPresenter(AddBeneficiaryView view) {
        this.view = view;
    }

    /**
     * Returns true for any non-empty sender name, whitespace included. On false, it has already
     * shown the sender-name error, so callers need not show it again.
     */
    private boolean hasSenderName() {
        if (view.getSenderName().length() > 0) {
            return true;
        }
        view.showSenderNameError();
        return false;
    }

    @Override
    public void checkFieldsAndAdd() {
        // Checks only the beneficiary name and account number, not the sender name; onFieldsValid
        // fires only when both are non-empty.
        if (checkFields())
            view.onFieldsValid();
    }

    /**
     * Every response arrives encrypted and is decrypted before parsing. Any exception, including a
     * null message, shows the generic failure text.
     */
    @Override
    public void onRegistrationResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decrypt = aesCipher.decrypt(result);
            debugLogger.log("addSenderBenifResponse", decrypt);
            AddBeneficiaryResponse response = new Gson().fromJson(decrypt, new TypeToken<AddBeneficiaryResponse>() {
            }.getType());
            // The match is exact and case-sensitive, so a reply of "Success" takes the failure
            // branch and shows the generic message.
            if (response.getMessage().equals("SUCCESS")) {
                view.showAddSuccess(response);
            } else {
                view.showError(Messages.ADD_BENEFICIARY_FAILED);
            }

        } catch (Exception e) {
            view.showError(Messages.ADD_BENEFICIARY_FAILED);
        }
    }

    @Override
    public void handleOtpEvent(String from, String mobile, String otp) {

    }

    @Override
    public void requestOtpVerification(String mobile, String otp, String senderId, String beneficiaryId, String actionType) {
        // The authorization value is built before the payload and travels as the second argument
        // of verifyOtp, separate from the encrypted body.
        TokenPayloadBuilder idBuilder = new TokenPayloadBuilder();
        String uid = idBuilder.buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        // The body carries five keys; the otp and actionType strings are forwarded exactly as the
        // caller passed them.
        try {
            object.put("MobileNo", mobile);
            object.put("Otp", otp);
            object.put("Actiontype", actionType);
            object.put("SenderID", senderId);
            object.put("BeneficiaryID", beneficiaryId);
            String json = object.toString();
            debugLogger.log("request", json);
            String encryptedString = aesCipher.encrypt(json);
            Log.i("encrypted String", encryptedString);

            // The request goes out only when encryption returned non-empty text; otherwise the
            // call ends without a request or any message to the view.
            if (!encryptedString.equals("")) {
                MoneyTransferService transferService = new MoneyTransferService();
                // The listener must be set before verifyOtp so that the reply reaches
                // onVerifyOtpResponse or onVerifyOtpFailure on this instance.
                transferService.verifyListener = this;
                transferService.verifyOtp(encryptedString, uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkSenderAndFields() {
        // The sender name is checked first and short-circuits. With both the sender and
        // beneficiary names empty, only showSenderNameError is shown.
        if (hasSenderName()) {
            if (checkFields()) {
                view.onFieldsValid();
            }
        }
    }

    @Override
    public void onFailure(String result) {
        // Shows the decrypted server text to the user as-is. The generic failure message is used
        // only when decryption or logging throws.
        AesCipher aesCipher = new AesCipher();
        try {
            String decrypt = aesCipher.decrypt(result);
            debugLogger.log("addSenderBenifFailResponse", decrypt);
            view.showError(decrypt);
        } catch (Exception e) {
            view.showError(Messages.ADD_BENEFICIARY_FAILED);
        }
    }

    @Override
    public void onError(String error) {
        // Passes the text straight to the view; onBranchDetailsFailure and onVerifyOtpResponse
        // also route through here.
        view.showError(error);
    }

    /**
     * Checks in order and stops at the first empty value, so one call shows at most one error.
     * Example: name "A" and account "" calls showAccountNumberError and returns false; an account
     * number of spaces passes.
     */
    public boolean checkFields() {
        boolean status = false;
        String name = view.getBeneficiaryName();
        if (name.isEmpty()) {
            view.showBeneficiaryNameError();
        } else {
            String number = view.getAccountNumber();
            if (number.isEmpty()) {
                view.showAccountNumberError();
            } else {
                status = true;
            }
        }
        return status;
    }

    /**
     * The IFSC is sent as returned by the view, with no format or length check here. The reply
     * arrives through bankListener.
     */
    @Override
    public void fetchBankDetails() {
        TokenPayloadBuilder idBuilder = new TokenPayloadBuilder();
        String authorizationID = idBuilder.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("IFSC", view.getIfscCode());
            String json = object.toString();
            debugLogger.log("request", json);
            String encryptedString = aesCipher.encrypt(json);
            debugLogger.log("encrypted String", encryptedString);
            // Same rule as in requestOtpVerification: an empty encryption result sends nothing and
            // tells the view nothing.
            if (!encryptedString.equals("")) {
                MoneyTransferService transferService = new MoneyTransferService();
                transferService.bankListener = this;
                transferService.fetchBankByIfsc(encryptedString, authorizationID);
            }

        } catch (
                JSONException e) {
            e.printStackTrace();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the bank list from fetchBankNames, and any other reply routed to bankListener,
     * as a JSON array of BankDetails.
     */
    @Override
    public void onSuccess(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decrypt = aesCipher.decrypt(result);

            debugLogger.log("getBanksNames", decrypt);

            // An empty catch follows, so a decrypt or parse failure leaves the bank list unchanged
            // with no message shown.
            ArrayList<BankDetails> bankDetails
                    = new Gson().fromJson(decrypt, new TypeToken<ArrayList<BankDetails>>() {
            }.getType());
            view.showBankNames(bankDetails);


        } catch (Exception e) {
        }
    }

    @Override
    public void registerBeneficiary() {
        TokenPayloadBuilder idBuilder = new TokenPayloadBuilder();
        String authorizationID = idBuilder.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            // Values are read from the view at call time with no checks here; field validation
            // happens only in checkFieldsAndAdd or checkSenderAndFields.
            object.put("SenderName", view.getSenderName());
            object.put("MobileNo", view.getMobileNumber());
            object.put("BeneficiaryName", view.getBeneficiaryName());
            // BeneficiaryType and AccountType are fixed, so every beneficiary is sent as IMPS with
            // a Savings account.
            object.put("BeneficiaryType", "IMPS");
            object.put("AccountNo", view.getAccountNumber());
            object.put("AccountType", "Savings");
            object.put("IFSC", view.getIfscCode());
            object.put("BankName", view.getBankName());
            String json = object.toString();
            debugLogger.log("request", json);
            String encryptedString = aesCipher.encrypt(json);
            Log.i("encrypted String", encryptedString);

            if (!encryptedString.equals("")) {
                BeneficiaryRegistrar registrar = new BeneficiaryRegistrar();
                // Replies go to onRegistrationResponse or onFailure on this presenter.
                registrar.listener = this;
                registrar.registerBeneficiary(encryptedString, authorizationID);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Result of the bank branch lookup by IFSC
    @Override
    public void onBranchDetails(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(result);

            debugLogger.log("getBanksDetails", response);

            // getString throws if either key is missing, and the catch below then drops the reply
            // silently.
            JSONObject object = new JSONObject(response);

            // The branch list is read as text and parsed a second time by Gson into BankBranch
            // objects.
            String details = object.getString("BankBranchDetails");
            String messages = object.getString("Response");
            // Any Response other than exactly "SUCCESS" produces no view call, not even an error.
            if (messages.equals("SUCCESS")) {
                ArrayList<BankBranch> bankDetails
                        = new Gson().fromJson(details, new TypeToken<ArrayList<BankBranch>>() {
                }.getType());

                view.showBankDetails(bankDetails);
            }


        } catch (Exception e) {


        }
    }

    /**
     * Same body as registerBeneficiary except the sender name goes under "Name", and it
     * calls registerSender instead.
     */
    @Override
    public void registerSender() {
        TokenPayloadBuilder idBuilder = new TokenPayloadBuilder();
        String authorizationID = idBuilder.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("Name", view.getSenderName());
            object.put("MobileNo", view.getMobileNumber());
            object.put("BeneficiaryName", view.getBeneficiaryName());
            object.put("BeneficiaryType", "IMPS");
            object.put("AccountNo", view.getAccountNumber());
            object.put("AccountType", "Savings");
            object.put("IFSC", view.getIfscCode());
            object.put("BankName", view.getBankName());
            String json = object.toString();
            debugLogger.log("request", json);
            String encryptedString = aesCipher.encrypt(json);
            Log.i("encrypted String", encryptedString);

            // Uses the same listener as registerBeneficiary, so a sender reply is also judged by
            // onRegistrationResponse's "SUCCESS" check.
            if (!encryptedString.equals("")) {
                BeneficiaryRegistrar registrar = new BeneficiaryRegistrar();
                registrar.listener = this;
                registrar.registerSender(encryptedString, authorizationID);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBranchDetailsFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decrypt = aesCipher.decrypt(result);
            debugLogger.log("getBanksDetailsFail", decrypt);
            // Goes through onError, so the user sees the decrypted server text; if decryption
            // throws, nothing is shown.
            onError(decrypt);
        } catch (Exception e) {
        }
    }


    @Override
    public void fetchBankNames() {
        TokenPayloadBuilder idBuilder = new TokenPayloadBuilder();
        // Unlike the other requests, this one sends no encrypted body, only the authorization
        // value. The reply is parsed in onSuccess.
        String authorizationID = idBuilder.buildEncryptedPayload();
        MoneyTransferService transferService = new MoneyTransferService();
        transferService.bankListener = this;
        transferService.fetchBanks(authorizationID);
    }

    @Override
    public void onVerifyOtpResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decrypt = aesCipher.decrypt(result);
            debugLogger.log("getVerifyOTPResponse", decrypt);
            SimpleResponse r = new Gson().fromJson(decrypt, new TypeToken<SimpleResponse>() {
            }.getType());
            // Only the exact message "Verified" confirms the OTP. Any other message shows
            // OTP_NOT_VERIFIED; a null message throws and is swallowed, so nothing is shown.
            if (r.getMessage().equals("Verified")) {
                view.showOtpVerified();
            } else {
                onError(Messages.OTP_NOT_VERIFIED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onVerifyOtpFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decrypt = aesCipher.decrypt(result);
            debugLogger.log("getVerifyOTPFailResponse", decrypt);
            // Shows the decrypted text raw. Unlike onFailure, there is no generic fallback: if
            // decryption throws, the user sees nothing.
            view.showError(decrypt);
        } catch (Exception e) {
        }
    }
}
