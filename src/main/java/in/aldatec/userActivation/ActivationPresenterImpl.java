/*
 * Turns the activation form's six values into a JSON object, encrypts it and sends it as
 * UserActivation with a token payload, showing progress once it is sent. The dispatcher's reply,
 * success or failure alike, comes to handleResponse, which decrypts it and shows the text as is.
 * showError shows a plain message.
 */
package in.aldatec.userActivation;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

import org.json.JSONObject;

/**
 * Sends a new member's details and shows the server's reply, which says itself whether the member
 * was added.
 */
public class ActivationPresenterImpl implements ActivationPresenter {
    ActivationView view;

    public ActivationPresenterImpl(ActivationView view) {
        this.view = view;
    }

    @Override
    public void activate(String name, String proprietorName, String mobileNo, String address, String marsId,
                         String services) {
        try {
            JSONObject userObj = new JSONObject();
            userObj.put("Name", name);
            userObj.put("ProprietorName", proprietorName);
            userObj.put("MobileNo", mobileNo);
            userObj.put("Address", address);
            userObj.put("MarsID", marsId);
            // Services is the comma-joined label text the fragment builds, sent as one string; an
            // empty string means no box was ticked.
            userObj.put("Services", services);
            RequestDispatcher dispatcher = new RequestDispatcher();
            dispatcher.userActivation = this;
            dispatcher.sendRequest(new AesCipher().encrypt(userObj.toString()),
                    new TokenPayloadBuilder().buildEncryptedPayload(), "UserActivation");
            view.showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResponse(String body) {
        try {
            view.showMessage(new AesCipher().decrypt(body));
        } catch (Exception e) {
            // If the reply cannot be decrypted, the user still gets a message, the generic error,
            // rather than nothing.
            view.showMessage(Messages.genericError);
        }
    }

    @Override
    public void showError(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }
}
