/*
 * One message callback serves success and error alike, plus progress show and hide.
 */
package in.aldatec.freeUserRegistration;

/**
 * View for {@see FreeUserRegistrationPresenter}.
 */
public interface FreeUserRegistrationView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();
}
