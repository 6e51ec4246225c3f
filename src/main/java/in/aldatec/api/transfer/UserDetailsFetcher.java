package in.aldatec.api.transfer;

import d.e;
import d.p;
import in.aldatec.h.DebugLogger;
import in.aldatec.moneyTransfer.adapter.SenderResponseListener;
import in.aldatec.userContent.Messages;

/**
 * Looks up sender details by mobile number; results go to listener, which must be set first.
 */
public class UserDetailsFetcher {

    public SenderResponseListener listener = null;

    d.c_2<TransferResponse> call;
    DebugLogger logger = new DebugLogger();

    public void fetchUserDetails(String mobile, String token) {
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class)
                .getUserDetails(mobile, token);
        call.a(new e<TransferResponse>() {

            @Override
            public void a(d.c_2<TransferResponse> call, p<TransferResponse> response) {
                try {
                    // Only 200 is handled; other codes are silent.
                    if (response.a() == 200) {

                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")) {

                            logger.log("onResponseBody", response.b().getBody());
                            listener.onSenderDetailsResponse(response.b().getBody());

                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")) {
                            listener.onSenderDetailsFailed(response.b().getBody());
                        }
                        else listener.onErrorAlert(response.b().getStatus());

                    }
                } catch (Exception e) {e.printStackTrace();}
            }
            @Override
            public void a(d.c_2<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Network failure gives a fixed message, not the throwable's text.
                listener.onErrorAlert(Messages.NETWORK_ERROR);
            }
        });
    }
}
