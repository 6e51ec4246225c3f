package in.aldatec.network;

import retrofit2.Response;

import in.aldatec.recharge.electricity.ElectricityPresenter;
import in.aldatec.h.DebugLogger;
import in.aldatec.userContent.Messages;

import java.net.HttpURLConnection;

/**
 * Runs a single IFSC default lookup and reports the body through listener. listener must be set
 * before the reply arrives.
 */
public class TransactionFetcher {

    public ElectricityPresenter electricityScreen = null;
    public ApiCallback listener = null;
    DebugLogger logger;

    public TransactionFetcher() {

        logger = new DebugLogger();

    }

    /**
     * request and keyData are passed straight through to checkDefaultIfsc. A new service instance
     * is built on every call.
     */
    public void checkDefaultIfsc(String request, String keyData) {

        ApiService apiService = ApiService.primaryRetrofit.create(ApiService.class);
        retrofit2.Call<ApiResponse> call = apiService.checkDefaultIfsc(request, keyData);
        call.enqueue(new retrofit2.Callback<ApiResponse>() {

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                logger.log("re", "" + response.code());

                try {

                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // Only HTTP 200 with SUCCESS or FAILURE (both case-insensitive) and a
                        // non-empty body reach the listener; any other status is dropped, and
                        // any other code goes to onIfscError.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.body().getBody().equals("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            listener.onIfscResponse(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")
                                && !response.body().getBody().equals("")) {

                            listener.onIfscError(response.body().getBody());

                        }

                    } else listener.onIfscError(Messages.serverError);

                } catch (Exception e) {

                    e.printStackTrace();
                    listener.onIfscError(Messages.genericError);

                }

            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {

                listener.onIfscError(Messages.NETWORK_ERROR);

            }

        });

    }

}
