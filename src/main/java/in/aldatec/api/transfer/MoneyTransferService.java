package in.aldatec.api.transfer;

import d.e;
import d.p;
import in.aldatec.h.DebugLogger;
import in.aldatec.moneyTransfer.report.ReportService;
import in.aldatec.userContent.Messages;

/**
 * Each method writes to one specific listener field, which must be set before the call; a null
 * listener throws inside the try and the result is lost.
 */
public class MoneyTransferService{

    public TransferListener transferListener = null;
    public BeneficiaryListener verifyListener = null;
    public StatusListener beneficiaryListener = null;
    public ReportService reportListener = null;
    public TxListener txListener = null;

    /**
     * Shared by all methods; starting a new request overwrites the reference to the previous one,
     * though both still complete.
     */
    d.c_2<TransferResponse> call;
    DebugLogger logger = new DebugLogger();

    public void fetchBanks(String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .getBanks(token);
        // Only a non-empty SUCCESS body is delivered; FAILURE, empty body or any non-200 code
        // reach no listener.
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            transferListener.onSuccess(response.b().getBody());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
            }
        });
    }

    public void verifyOtp(String otpData, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .verifyOtp(otpData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        // Status compare is case-insensitive, so "success" counts too.
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            verifyListener.onSuccess2(response.b().getBody());

                        }else if(response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            verifyListener.onFailure2(response.b().getBody());
                        }else verifyListener.onError(response.b().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Fixed network message rather than t.getMessage().
                verifyListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Success and failure go to onRegistered and onRejected on transferListener, the same listener
     * fetchBanks uses.
     */
    public void fetchBankByIfsc(String ifscData, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .getBankDetailsByIfsc(ifscData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            transferListener.onRegistered(response.b().getBody());

                        }else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            transferListener.onRejected(response.b().getBody());
                        }
                        else transferListener.onError(response.b().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                transferListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Outcomes go to beneficiaryListener despite its name, as it is the StatusListener field.
     */
    public void transfer(String transferData, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .transfer(transferData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    // A non-200 answer to a transfer gives no callback, so the caller cannot tell
                    // it from a pending request.
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            beneficiaryListener.onSuccess(response.b().getBody());

                        }else if(response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            beneficiaryListener.onFailure(response.b().getBody());
                        }else beneficiaryListener.onError(response.b().getStatus());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // The message does not say whether the transfer reached the server.
                beneficiaryListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Only a non-empty SUCCESS report reaches reportListener; every other outcome, including
     * network failure, is logged or dropped.
     */
    public void fetchTransactionDetails(String reportData, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .getTransactionDetails(reportData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseTxReportBody", response.b().getBody());
                            reportListener.onTransactionReport(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onTxReportFailure", t.getMessage());
            }
        });
    }

    /**
     * Results go to txListener, following the same three-way split as verifyOtp.
     */
    public void updateVerifyFlag(String txData, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .updateVerifyFlag(txData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            txListener.onSuccess(response.b().getBody());

                        }else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            txListener.onFailure(response.b().getBody());
                        }else txListener.onError(response.b().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                txListener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Refund OTP send; success goes to onRefundOtpSent, failures share onRefundFailed with
     * verifyOtpRefund.
     */
    public void sendOtpRefund(String txData, String token){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .sendOtpRefund(txData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            reportListener.onRefundOtpSent(response.b().getBody());

                        }
                        else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            // Same failure callback as refund verification, so the receiver cannot
                            // tell which step failed from the call alone.
                            reportListener.onRefundFailed(response.b().getBody());
                        }
                        else reportListener.onRefundError(response.b().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportListener.onRefundError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Second refund step; success goes to onRefundVerified.
     */
    public void verifyOtpRefund(String txData, String token){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .verifyOtpRefund(txData, token);
        call.a(new e<TransferResponse>() {
            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200){

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){

                            logger.log("onResponseBody", response.b().getBody());
                            reportListener.onRefundVerified(response.b().getBody());

                        }
                        else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            reportListener.onRefundFailed(response.b().getBody());
                        }
                        else reportListener.onRefundError(response.b().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportListener.onRefundError(Messages.NETWORK_ERROR);
            }
        });
    }

}
