/*
 * Checks the three fields in order, then sends the old and new values as a JSON object encrypted
 * with AesCipher, along with an encrypted token payload and the screen name, through a new
 * RequestDispatcher. The dispatcher answers through the callbacks here. Each reply body is
 * decrypted and shown as success or error, and a body that fails to decrypt becomes the generic
 * error.
 */
package in.aldatec.changePassword;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;

import org.json.JSONObject;

/**
 * Presenter for changing the password (screen ChangePassword) or the PIN (screen ChangePin); both
 * send the old and the new value under the same keys.
 */
public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
    ChangePasswordView view;
    String screen;
    String item;

    public ChangePasswordPresenterImpl(ChangePasswordView view, String screen) {
        this.view = view;
        this.screen = screen;
        // Sets the label used in messages: ChangePin gives PIN and any other screen gives
        // Password. For example, a mismatch on the PIN screen reads "New PIN And Confirm PIN
        // Should be Same".
        item = screen.equals("ChangePin") ? "PIN" : "Password";
    }

    @Override
    public void requestChange() {
        // Only the first failing check is reported. An empty confirm field is caught by the
        // mismatch check, because the new value is already known to be non-empty by then.
        if (view.getOldPassword().isEmpty()) {
            view.showErrorMessage(String.format(Messages.requiredFormat, "Old " + item));
        } else if (view.getNewPassword().isEmpty()) {
            view.showErrorMessage(String.format(Messages.requiredFormat, "New " + item));
        } else if (!view.getConfirmPassword().equals(view.getNewPassword())) {
            view.showErrorMessage("New " + item + " And Confirm " + item + " Should be Same");
        } else {
            sendChangeRequest();
        }
    }

    public void sendChangeRequest() {
        try {
            JSONObject changeObj = new JSONObject();
            changeObj.put("OldPassword", view.getOldPassword());
            changeObj.put("NewPassword", view.getNewPassword());
            RequestDispatcher dispatcher = new RequestDispatcher();
            // The dispatcher delivers its reply to the presenter set in this field, so the field
            // must be assigned before sendRequest is called.
            dispatcher.changePassword = this;
            dispatcher.sendRequest(new AesCipher().encrypt(changeObj.toString()),
                    new TokenPayloadBuilder().buildEncryptedPayload(), screen);
            // Progress is shown only after sendRequest returns. If building or encrypting the
            // request throws, the user sees neither progress nor a message; the exception only
            // goes to the stack trace log.
            view.showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChangePasswordResponse(String body) {
        try {
            view.showSuccessMessage(new AesCipher().decrypt(body));
        } catch (Exception e) {
            view.showErrorMessage(Messages.genericError);
        }
    }

    @Override
    public void onChangePasswordFailure(String body) {
        try {
            view.showErrorMessage(new AesCipher().decrypt(body));
        } catch (Exception e) {
            view.showErrorMessage(Messages.genericError);
        }
    }

    @Override
    public void showError(String message) {
        view.showErrorMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }
}
