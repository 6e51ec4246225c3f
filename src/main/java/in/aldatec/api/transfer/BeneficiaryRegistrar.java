/*
 * Sends sender and beneficiary registration requests to MoneyTransferApi and routes each
 * asynchronous reply to the ResultListener in listener. Both methods apply the same outcome rules
 * and share the success callback onRegistrationResponse. The callback alone therefore does not say
 * which request answered. The listener must be set before either call, because every path,
 * including a network failure, calls it.
 */
package in.aldatec.api.transfer;

import retrofit2.Callback;
import retrofit2.Response;
import in.aldatec.h.DebugLogger;
import in.aldatec.userContent.Messages;

public class BeneficiaryRegistrar {

    public ResultListener listener = null;
    public EmptyCallback secondaryListener = null;

    /**
     * Holds the most recently started request. Each method replaces it, while earlier requests
     * keep running.
     */
    retrofit2.Call<TransferResponse> call;
    DebugLogger logger = new DebugLogger();

    public void registerSender(String value, String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .registerSender(value, token);
        call.enqueue(new Callback<TransferResponse>() {

            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                // A null status or body is printed and reported through onError.
                try {
                    if (response.code() == 200) {

                        // Example: Status "Failure" with Body "" fails both tests, so onError
                        // receives the status word "Failure" rather than a message text.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            listener.onRegistrationResponse(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")) {
                            listener.onFailure(response.body().getBody());
                        }else listener.onError(response.body().getStatus());
                    }else listener.onError(Messages.serverError);
                } catch (Exception e) {e.printStackTrace(); listener.onError(Messages.genericError);}
            }
            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Same flow as registerSender, sent to the BeneficiaryRegistration endpoint, with the same
     * callback for each outcome.
     */
    public void registerBeneficiary(String userData, String token){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class)
                .registerBeneficiary(userData, token);
        call.enqueue(new Callback<TransferResponse>() {

            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {
                try {
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            listener.onRegistrationResponse(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")) {
                            listener.onFailure(response.body().getBody());
                        }
                        else listener.onError(response.body().getStatus());

                    }else listener.onError(Messages.serverError);
                } catch (Exception e) {e.printStackTrace(); listener.onError(Messages.genericError);}
            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                // Throwable.getMessage() can be null. It only goes to the log, while the listener
                // gets the fixed network message.
                logger.log("onFailure", t.getMessage());
                listener.onError(Messages.NETWORK_ERROR);
            }
        });
    }
}
