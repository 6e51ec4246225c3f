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
     * userDetails and url are passed straight through to checkDefaultIfsc. A new service instance
     * is built on every call.
     */
    public void fetchData(String userDetails, String url) {

        ApiService apiService = ApiService.primaryRetrofit.create(ApiService.class);
        retrofit2.Call<ApiResponse> call = apiService.checkDefaultIfsc(userDetails, url);
        call.enqueue(new retrofit2.Callback<ApiResponse>() {

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                logger.log("re", "" + response.code());

                try {

                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // Only HTTP 200 with SUCCESS or FAILURE (both case-insensitive) and a
                        // non-empty body reach the listener; any other status is dropped, and
                        // any other code goes to onError2.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.body().getBody().equals("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            listener.onSuccess4(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")
                                && !response.body().getBody().equals("")) {

                            listener.onError2(response.body().getBody());

                        }

                    } else listener.onError2(Messages.serverError);

                } catch (Exception e) {

                    e.printStackTrace();
                    listener.onError2(Messages.genericError);

                }

            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {

                listener.onError2(Messages.NETWORK_ERROR);

            }

        });

    }

}
