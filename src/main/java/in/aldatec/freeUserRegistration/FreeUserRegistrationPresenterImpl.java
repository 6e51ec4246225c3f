/*
 * Packs the seven sign-up values into a JSON object, encrypts it with AesCipher and sends it as
 * screen FreeUserRegistration through a new RequestDispatcher, which calls back into this
 * presenter. The reply is decrypted and shown unchanged, whatever it says; a reply that fails to
 * decrypt shows the generic error.
 */
package in.aldatec.freeUserRegistration;

import in.aldatec.crypto.AesCipher;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

import org.json.JSONObject;

/**
 * Presenter for the free user sign-up: sends the details and shows the server's reply, which says
 * itself whether the sign-up worked.
 */
public class FreeUserRegistrationPresenterImpl implements FreeUserRegistrationPresenter {
    FreeUserRegistrationView view;

    public FreeUserRegistrationPresenterImpl(FreeUserRegistrationView view) {
        this.view = view;
    }

    @Override
    public void register(String firstName, String lastName, String gender, String mobileNo, String email, String pin,
                         String password) {
        try {
            JSONObject userObj = new JSONObject();
            userObj.put("FirstName", firstName);
            userObj.put("LastName", lastName);
            userObj.put("Gender", gender);
            userObj.put("MobileNo", mobileNo);
            userObj.put("EmailID", email);
            userObj.put("Pin", pin);
            userObj.put("Password", password);
            RequestDispatcher dispatcher = new RequestDispatcher();
            dispatcher.freeUserRegistration = this;
            // Unlike the password change, this request builds no token payload; the second
            // argument is an empty string.
            dispatcher.sendRequest(new AesCipher().encrypt(userObj.toString()), "", "FreeUserRegistration");
            // If building or encrypting the request throws, progress is never shown and the user
            // gets no message; the exception only goes to the stack trace log.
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
