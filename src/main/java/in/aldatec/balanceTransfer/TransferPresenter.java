/*
 * Presenter contract that the transfer screens drive. They call the lookup, fetch, submit and
 * confirm methods, and the rest take response bodies, errors and loader hiding.
 */
package in.aldatec.balanceTransfer;

public interface TransferPresenter {
    void onFailure(String body);
    void showError(String message);
    void onTransferResponse(String body);
    void lookupMember();
    void confirmTransfer();
    void fetchDownline();
    void confirmReversal();
    void submitTransfer();
    void submitReversal();
    void onMemberListResponse(String body);
    void hideLoader();

}
