/*
 * Validates the complaint form through the AddComplaintView getters, builds a JSON request from
 * its five fields, encrypts it with AesCipher and hands it with a token to RequestDispatcher under
 * the AddComplaint action. Before sending, the dispatcher's addComplaint field is set to this
 * presenter. Replies passed to onComplaintSuccess and onComplaintError are decrypted and shown
 * through the view's message methods. submitComplaint leads to a send only when validateInput
 * returns true, and onMessageReceived and onRequestFinished take no action.
 */
package in.aldatec.Addcomplaint;

import android.util.Log;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.network.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class AddComplaintPresenterImpl implements AddComplaintPresenter {
AddComplaintView view;

    public AddComplaintPresenterImpl(AddComplaintView view){
        this.view = view;
    }

    private void sendComplaint(){
        String token;
        String plainRequest;
        String encryptedRequest;
        TokenPayloadBuilder payloadBuilder= new TokenPayloadBuilder();
        // A fresh token is built for each send, before the body, and it travels beside the
        // encrypted body rather than inside it.
        token = payloadBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonRequest = new JSONObject();
        //creating the request data
        try {
            // JSONObject.put with a null value removes the key, so a subject or operator that was
            // never selected is left out of the request.
            jsonRequest.put("Subject",view.getSubject());
            jsonRequest.put("CustomerNumber", view.getCustomerNumber());
            jsonRequest.put("Operator", view.getOperator());
            jsonRequest.put("TransactionNumber", view.getTransactionNumber());
            jsonRequest.put("Description", view.getDescription());
            plainRequest = jsonRequest.toString();
            Log.i("add complaint Request", plainRequest);

            //encrypting the data
            encryptedRequest = cipher.encrypt(plainRequest);
            Log.i("encrypted String", encryptedRequest);
            //check for encrypted data
            if (!encryptedRequest.equals("")) {
                //sending the  encrypted json data;
                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.addComplaint = this;
                // Only a non-empty ciphertext is sent. An empty one ends the call with no request
                // and no message to the view.
                dispatcher.sendRequest(encryptedRequest,token,"AddComplaint");
            }
        } catch (JSONException  e) {
         // A failure while building, encrypting or sending is only printed; the user sees no
         // message.
         e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void submitComplaint() {
        // validateInput itself shows the first missing-field error, so a false result needs no
        // further handling here.
        if(validateInput()){
            sendComplaint();
        }
    }

    @Override
    public void onMessageReceived(String message) {

    }

    @Override
    public void onComplaintSuccess(String message) {
        // The reply is decrypted before display. A null result shows nothing, and an exception
        // from decrypt or the view is caught and ignored, so no dialog appears and the form is not
        // cleared.
        AesCipher cipher = new AesCipher();
        String decryptedData;
        try {
            decryptedData = cipher.decrypt(message);
            if (decryptedData != null) {
                view.showSuccessMessage(decryptedData);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onComplaintError(String message) {
        // Same handling as onComplaintSuccess, but the text is shown as an alert through
        // showErrorMessage.
        AesCipher cipher = new AesCipher();
        String decryptedData;
        try {
            decryptedData = cipher.decrypt(message);
            if (decryptedData != null) {
                view.showErrorMessage(decryptedData);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onRequestFinished() {

    }
    /**
     * Checks fields in a fixed order for each subject, reports only the first problem and returns
     * false. For example, Prepaid Complaint with a customer number and an operator chosen but an
     * empty transaction number shows the transaction error and never reaches the description
     * check. Other Complaint needs only a description.
     */
    public boolean validateInput(){
        // The placeholder is matched case-insensitively, so any casing of Select Subject is
        // rejected before the subject-specific checks.
        if(view.getSubject().equalsIgnoreCase("Select Subject".toLowerCase())){
            view.showSubjectError();
        }  else if (view.getSubject().contains("Other Complaint")){
            if (view.getDescription().isEmpty()) {
                view.showDescriptionError();
            }
            else
                return true;
        }
        else if(view.getSubject().contains("Prepaid Complaint")){
            if (view.getCustomerNumber().isEmpty()) {
                view.showCustomerNumberError();
            } else if (view.getOperator().equalsIgnoreCase("SELECT OPERATOR")) {
                view.showOperatorError();
            } else if (view.getTransactionNumber().isEmpty()) {
                view.showTransactionNumberError();
            } else if (view.getDescription().isEmpty()) {
                view.showDescriptionError();
            } else {
                return true;
            }
        }
        else if(view.getSubject().equalsIgnoreCase("Postpaid Complaint")){
            if (view.getCustomerNumber().isEmpty()) {
                view.showCustomerNumberError();
            } else if (view.getOperator().equalsIgnoreCase("SELECT OPERATOR")) {
                view.showOperatorError();
            } else if (view.getTransactionNumber().isEmpty()) {
                view.showTransactionNumberError();
            } else if (view.getDescription().isEmpty()) {
                view.showDescriptionError();
            } else {
                return true;
            }
        }
        else if(view.getSubject().contains("Dth Complaint")){
            if(view.getCustomerNumber().isEmpty()){
                view.showCustomerNumberError();
            }
            else if (view.getOperator().equalsIgnoreCase("SELECT OPERATOR")){
                view.showOperatorError();
            }
            else if(view.getTransactionNumber().isEmpty()){
                view.showTransactionNumberError();
            }
            else if(view.getDescription().isEmpty()){
                view.showDescriptionError();
            }
            else{
                return true;
            }
        }
        else if(view.getSubject().equalsIgnoreCase("Electricity Complaint")){
            if (view.getCustomerNumber().isEmpty()) {
                view.showCustomerNumberError();
            } else if (view.getOperator().equalsIgnoreCase("SELECT OPERATOR")) {
                view.showOperatorError();
            } else if (view.getTransactionNumber().isEmpty()) {
                view.showTransactionNumberError();
            } else if (view.getDescription().isEmpty()) {
                view.showDescriptionError();
            } else {
                return true;
            }
        }
        else {
            // Any other subject needs no further input
            return true;
        }
        // Reached only after one of the branches above has called an error method.
        return false;
    }
}
