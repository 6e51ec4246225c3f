/*
 * Sends a sales-summary request through ApiService and reports the outcome to a SummaryListener
 * when the asynchronous reply arrives. fetchSummary returns at once, and the listener field must
 * be assigned before it is called. A 200 reply is sorted by its Status and Body, a 404 becomes
 * onNotFound, and a transport error becomes the network message.
 */
package in.aldatec.api.summary;

import android.util.Log;

import retrofit2.Callback;
import retrofit2.Response;
import in.aldatec.network.ApiService;
import in.aldatec.network.StatusResponse;
import in.aldatec.userContent.Messages;

public class SummaryFetcher {

    /**
     * This is the only receiver of outcomes. It is read when the reply arrives, so assigning a new
     * listener before then sends that reply to the new one.
     */
    public SummaryListener listener = null;

    public void fetchSummary(String request, String token){

        ApiService apiService = ApiService.primaryRetrofit.create(ApiService.class);
        retrofit2.Call<StatusResponse> call = apiService.getSalesSummary(request, token);
        call.enqueue(new Callback<StatusResponse>() {

            @Override
            public void onResponse(retrofit2.Call<StatusResponse> call, Response<StatusResponse> response) {
                Log.i("SSumResponse:", response.code()+"");
                try {
                    // Any status code other than 200 and 404 is reported as a failure; a null
                    // status or body lands in the catch with no callback.
                    if (response.code() == 200) {

                        Log.i("SSumResponseBody:", "" + response.body());
                        // Status matching ignores case, so "success" counts. A SUCCESS reply with
                        // an empty Body skips this branch and ends in onFailure with "".
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.body().getBody().equals("")){
                            Log.i("onResponseBody", response.body().getBody());
                            listener.onSuccess(response.body().getBody());
                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.body().getBody().equals("")){
                            listener.onFailure(response.body().getBody());
                        }else{ listener.onFailure(response.body().getBody());}
                    }else if (response.code() == 404){
                        listener.onNotFound();
                    }else{ listener.onFailure(Messages.serverError);}

                } catch (Exception e) {e.printStackTrace();}
            }

            @Override
            public void onFailure(retrofit2.Call<StatusResponse> call, Throwable t) {
                Log.i("SSumResponse:", "In failure response");
                // Timeouts and connection errors arrive here instead of onResponse.
                listener.onFailure(Messages.NETWORK_ERROR);
            }
        });
    }

}
