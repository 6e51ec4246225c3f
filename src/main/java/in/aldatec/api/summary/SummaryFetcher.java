package in.aldatec.api.summary;

import android.util.Log;

import d.e;
import d.p;
import in.aldatec.network.ApiService;
import in.aldatec.network.StatusResponse;

public class SummaryFetcher {

    public SummaryListener listener = null;

    public void fetchSummary(String day, String token){

        ApiService apiService = ApiService.primaryRetrofit.a(ApiService.class);
        d.c_2<StatusResponse> call = apiService.getSalesSummary(day, token);
        call.a(new e<StatusResponse>() {

            @Override
            public void a(d.c_2<StatusResponse> call, p<StatusResponse> response) {
                Log.i("SSumResponse:", response.a()+"");
                try {
                    // Only 200 and 404 are handled; any other status code reaches no listener, and
                    // a null status or body lands in the catch with no callback.
                    if (response.a() == 200) {

                        Log.i("SSumResponseBody:", "" + response.b());
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") &&
                                !response.b().getBody().equals("")){
                            Log.i("onResponseBody", response.b().getBody());
                            // Reached only for status SUCCESS with a non-empty body; listener must
                            // be set before fetchSummary or this throws and is swallowed below.
                            listener.onSuccess(response.b().getBody());
                        } else if(response.b().getStatus().equalsIgnoreCase("FAILURE") &&
                                !response.b().getBody().equals("")){
                            listener.onFailure(response.b().getBody());
                        }else{ listener.onFailure(response.b().getBody());}
                    }else if (response.a() == 404){
                        listener.onNotFound();
                    }

                } catch (Exception e) {e.printStackTrace();}
            }

            @Override
            public void a(d.c_2<StatusResponse> call, Throwable t) {
                Log.i("SSumResponse:", "In failure response");
            }
        });
    }

}
