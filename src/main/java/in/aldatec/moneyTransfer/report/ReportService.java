/*
 * Presenter contract for the report screen. The request methods start calls to the server, and the
 * handle methods take the replies and pass them on to the view.
 */
package in.aldatec.moneyTransfer.report;

public interface ReportService {


    void fetchReport();

    void handleReport(String response);

    void submitOtp(String moneyTransId, String otp);

    void requestRefund(String senderNumber, String txId, Integer moneyTransId);
    
    void handleRefundResponse(String response);

    void handleRefundFailure(String response);

    void handleMessage(String response);

    void handleOtpResponse(String response);
}
