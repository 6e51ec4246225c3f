package in.aldatec.network;

import d.p;

import in.aldatec.recharge.electricity.ElectricityPresenter;
import in.aldatec.h.DebugLogger;

import java.net.HttpURLConnection;

/**
 * Runs a single IFSC default lookup and reports the body through listener. listener must be set
 * before the reply arrives. A null listener throws inside the try block, and that exception is
 * only printed.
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

        ApiService apiService = ApiService.client.a(ApiService.class);
        d.c_2<ApiResponse> call = apiService.checkDefaultIfsc(userDetails, url);
        call.a(new d.e<ApiResponse>() {

            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {

                logger.log("re", "" + response.a());

                try {

                    if (response.a() == HttpURLConnection.HTTP_OK) {

                        // Only HTTP 200 with SUCCESS or FAILURE (both case-insensitive) and a
                        // non-empty body reach the listener. Every other code or status is
                        // silently dropped.
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.b().getBody().equals("")) {

                            logger.log("onResponseBody", response.b().getBody());
                            listener.onSuccess4(response.b().getBody());

                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE")
                                && !response.b().getBody().equals("")) {

                            listener.onError2(response.b().getBody());

                        }

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            // Transport failures are ignored. The caller gets no callback at all.
            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {

            }

        });

    }

}
