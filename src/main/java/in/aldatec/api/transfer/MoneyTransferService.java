/*
 * Wraps the money-transfer endpoints and delivers each reply to a listener field chosen per
 * method. Every method follows one pattern. It builds the service from the shared
 * MoneyTransferApi.retrofit and enqueues the call, so the method returns at once. It then sorts a
 * 200 reply by its case-insensitive Status and a non-empty Body. Listener fields are read when the
 * reply arrives, not when the request starts, so a field reassigned in between receives that
 * reply. Several requests can be in flight at once, but the call field keeps only the latest.
 */
package in.aldatec.api.transfer;

import retrofit2.Callback;
import retrofit2.Response;
import in.aldatec.h.DebugLogger;
import in.aldatec.moneyTransfer.report.ReportService;
import in.aldatec.userContent.Messages;

/**
 * Each method writes to one specific listener field, which must be set before the call. A non-200
 * answer, or one it cannot read, reaches that listener's error member.
 */
public class MoneyTransferService{

    /**
     * Shared by fetchBanks and fetchBankByIfsc. One TransferListener therefore receives the bank
     * results, the branch lookups and the errors from both requests.
     */
    public TransferListener bankListener = null;
    /**
     * Receives verifyOtp outcomes only.
     */
    public BeneficiaryListener verifyListener = null;
    public StatusListener statusListener = null;
    /**
     * Receives the transaction report and both refund steps. Server, parse and network errors for
     * all three go to handleMessage.
     */
    public ReportService reportListener = null;
    /**
     * Receives updateVerifyFlag outcomes only.
     */
    public TxListener txListener = null;

    /**
     * Holds the request most recently started by any method. Each method overwrites it.
     */
    retrofit2.Call<TransferResponse> call;
    DebugLogger logger = new DebugLogger();

    /**
     * Calls GetBanks, which takes only the token as Keydata and no Request payload.
     */
    public void fetchBanks(String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .getBanks(token);
        // Only a non-empty SUCCESS body is delivered; FAILURE or an empty body reach no listener.
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    // Any other code, such as 404 or 500, goes to onError with the server-error
                    // message. SummaryFetcher differs here, because it gives 404 its own callback.
                    if (response.code() == 200){

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            bankListener.onSuccess(response.body().getBody());
                        }

                    }else bankListener.onError(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    bankListener.onError(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                // Throwable.getMessage() can be null. It is only logged.
                logger.log("onFailure", t.getMessage());
                bankListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Sends the OTP payload to VerifyOTP. A non-empty SUCCESS body goes to onVerifyOtpResponse and
     * a non-empty FAILURE body to onVerifyOtpFailure.
     */
    public void verifyOtp(String otpData, String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .verifyOtp(otpData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        // Short-circuiting leaves Body unread when Status is neither word.
                        // Example: Status "PENDING" with a null Body skips both tests and reaches
                        // onError("PENDING") instead of the catch. A null Status, however, throws
                        // here and ends in the catch.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            verifyListener.onVerifyOtpResponse(response.body().getBody());

                        }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            verifyListener.onVerifyOtpFailure(response.body().getBody());
                        }else verifyListener.onError(response.body().getStatus());
                    }else verifyListener.onError(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    verifyListener.onError(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                verifyListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Success and failure go to onBranchDetails and onBranchDetailsFailure on bankListener, the
     * same listener fetchBanks uses.
     */
    public void fetchBankByIfsc(String ifscData, String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .getBankDetailsByIfsc(ifscData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        // Example: Status "Success" with Body "" fails the first test and is not
                        // FAILURE. It therefore goes to onError with the text "Success", so a
                        // success word can arrive as an error.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            bankListener.onBranchDetails(response.body().getBody());

                        }else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            bankListener.onBranchDetailsFailure(response.body().getBody());
                        }
                        else bankListener.onError(response.body().getStatus());
                    }else bankListener.onError(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    bankListener.onError(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                bankListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Outcomes go to statusListener.
     */
    public void transfer(String transferData, String token){
        // Sends the transfer payload once, with no retry. A transport error, including reaching
        // the client's 50-second timeouts, goes to onError with the network message.
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .transfer(transferData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            // The Body is passed on as a raw string, and turning it into objects
                            // is left to the listener.
                            statusListener.onSuccess(response.body().getBody());

                        }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            statusListener.onFailure(response.body().getBody());
                        }else statusListener.onError(response.body().getStatus());

                    }else statusListener.onError(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    statusListener.onError(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                statusListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * A non-empty SUCCESS report goes to handleReport; every other outcome, including network
     * failure, to handleMessage.
     */
    public void fetchTransactionDetails(String reportData, String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .getTransactionDetails(reportData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        // Outside a non-empty SUCCESS, handleMessage gets the Status word itself,
                        // so a FAILURE reply's Body text is dropped. Example: Status "FAILURE"
                        // with Body "No records" delivers just "FAILURE".
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseTxReportBody", response.body().getBody());
                            reportListener.handleReport(response.body().getBody());
                        }else reportListener.handleMessage(response.body().getStatus());
                    }else reportListener.handleMessage(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportListener.handleMessage(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onTxReportFailure", t.getMessage());
                reportListener.handleMessage(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Sends txData to UpdateVerifyFlag and reports to txListener with the same three-way split as
     * transfer: success body, failure body, or error text.
     */
    public void updateVerifyFlag(String txData, String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .updateVerifyFlag(txData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            txListener.onSuccess(response.body().getBody());

                        }else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            txListener.onFailure(response.body().getBody());
                        }else txListener.onError(response.body().getStatus());
                    }else txListener.onError(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    txListener.onError(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                txListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Refund OTP send; success goes to handleRefundResponse, failures share handleRefundFailure with
     * verifyOtpRefund.
     */
    public void sendOtpRefund(String txData, String token){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .sendOtpRefund(txData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        // A SUCCESS or FAILURE reply with an empty Body is delivered as neither.
                        // handleMessage receives the Status word instead, for example "SUCCESS".
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            // handleRefundResponse receives the send step's body and
                            // handleOtpResponse the verify step's. The listener can therefore tell
                            // the two steps apart on success.
                            reportListener.handleRefundResponse(response.body().getBody());

                        }
                        else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            reportListener.handleRefundFailure(response.body().getBody());
                        }
                        else reportListener.handleMessage(response.body().getStatus());
                    }else reportListener.handleMessage(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportListener.handleMessage(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportListener.handleMessage(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Second refund step; success goes to handleOtpResponse.
     */
    public void verifyOtpRefund(String txData, String token){

        // Nothing here links this call to an earlier sendOtpRefund, so all context for this step
        // travels in txData.
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .verifyOtpRefund(txData, token);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200){

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){

                            logger.log("onResponseBody", response.body().getBody());
                            reportListener.handleOtpResponse(response.body().getBody());

                        }
                        else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            reportListener.handleRefundFailure(response.body().getBody());
                        }
                        else reportListener.handleMessage(response.body().getStatus());
                    }else reportListener.handleMessage(Messages.serverError);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportListener.handleMessage(Messages.genericError);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Network errors from either refund step reach handleMessage with the same fixed
                // text.
                reportListener.handleMessage(Messages.NETWORK_ERROR);
            }
        });
    }

}
