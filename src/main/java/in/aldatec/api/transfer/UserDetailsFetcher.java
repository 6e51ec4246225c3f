/*
 * Looks up sender details through GetUserDetails and reports the asynchronous reply to a
 * SenderResponseListener. It uses the same Status and Body checks as the other money-transfer
 * requests.
 */
package in.aldatec.api.transfer;

import retrofit2.Callback;
import retrofit2.Response;
import in.aldatec.h.DebugLogger;
import in.aldatec.moneyTransfer.adapter.SenderResponseListener;
import in.aldatec.userContent.Messages;

public class UserDetailsFetcher {

    /**
     * Must be set before fetchUserDetails, because every outcome, including a network failure,
     * calls it.
     */
    public SenderResponseListener listener = null;

    /**
     * Holds only the latest request. A second fetch replaces the reference while the first keeps
     * running.
     */
    retrofit2.Call<TransferResponse> call;
    DebugLogger logger = new DebugLogger();

    public void fetchUserDetails(String request, String token) {
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .getUserDetails(request, token);
        call.enqueue(new Callback<TransferResponse>() {

            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    // Any code other than 200 is reported as a server error.
                    if (response.code() == 200) {

                        // Example: Status "FAILURE" with Body "Not found" goes to
                        // onSenderDetailsFailed with that body. With an empty Body it goes to
                        // onErrorAlert("FAILURE") instead.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            listener.onSenderDetailsResponse(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")) {
                            listener.onSenderDetailsFailed(response.body().getBody());
                        }
                        else listener.onErrorAlert(response.body().getStatus());

                    }else listener.onErrorAlert(Messages.serverError);
                } catch (Exception e) {e.printStackTrace(); listener.onErrorAlert(Messages.genericError);}
            }
            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Timeouts and connection errors arrive here and give onErrorAlert the fixed
                // network message.
                listener.onErrorAlert(Messages.NETWORK_ERROR);
            }
        });
    }
}
