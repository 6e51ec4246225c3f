package in.aldatec.api.transfer;

import d.e;
import d.p;
import in.aldatec.h.DebugLogger;
import in.aldatec.userContent.Messages;

/**
 * Both requests share one listener and one call field; a second request replaces call before the
 * first answers.
 */
public class BeneficiaryRegistrar {

    public ResultListener listener = null;
    /**
     * Never read in this class.
     */
    public EmptyCallback secondaryListener = null;

    d.c_2<TransferResponse> call;
    DebugLogger logger = new DebugLogger();

    public void registerSender(String value, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .registerSender(value, token);
        call.a(new e<TransferResponse>() {

            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                // Any exception from a null listener, status or body is printed and dropped, so
                // the caller gets no callback.
                try {
                    // Non-200 codes reach no listener at all.
                    if (response.a() == 200) {

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")) {

                            logger.log("onResponseBody", response.b().getBody());
                            // SUCCESS needs a non-empty body; an empty SUCCESS body goes to
                            // onError with the status text instead.
                            listener.onSuccess3(response.b().getBody());

                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")) {
                            listener.onFailure(response.b().getBody());
                        }else listener.onError(response.b().getStatus());
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Transport failures report a fixed message rather than the exception text.
                listener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Same status routing as registerSender, against the BeneficiaryRegistration endpoint.
     */
    public void registerBeneficiary(String userData, String token){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .registerBeneficiary(userData, token);
        call.a(new e<TransferResponse>() {

            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    if (response.a() == 200) {

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")) {

                            logger.log("onResponseBody", response.b().getBody());
                            listener.onSuccess3(response.b().getBody());

                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")) {
                            listener.onFailure(response.b().getBody());
                        }
                        else listener.onError(response.b().getStatus());

                    }
                } catch (Exception e) {e.printStackTrace();}
            }

            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(Messages.NETWORK_ERROR);
            }
        });
    }
}
