/*
 * Presenter contract for the downline screen: loading, parsing encrypted replies, showing
 * messages.
 */
package in.aldatec.downlinelist;

public interface DownlineListPresenter {
    public void loadDownlines();

    void showMessage(String message);

    void parseDownlines(String downlineList);

    void hideLoading();


    void decryptAndShow(String message);
}
