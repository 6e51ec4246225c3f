package in.aldatec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Same check as ConnectionChecker: true if network type 0 or type 1 is CONNECTED, false for a null
 * context.
 */
public class NetworkChecker {
    public boolean isNetworkConnected(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        if (context!=null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Type 0 is mobile data, type 1 is Wi-Fi; either may be missing on a device
            NetworkInfo info0 = cm.getNetworkInfo(0);
            NetworkInfo info1 = cm.getNetworkInfo(1);
            NetworkInfo.State state0 = info0 != null ? info0.getState() : null;
            NetworkInfo.State state1 = info1 != null ? info1.getState() : null;
            // Here state0 is mobile and state1 is Wi-Fi; either one being connected is enough.
            if(state0 == NetworkInfo.State.CONNECTED) {
                haveConnectedMobile = true;
            }
            if (state1 == NetworkInfo.State.CONNECTED) {
                haveConnectedWifi = true;
            }
            if (haveConnectedWifi || haveConnectedMobile) {
                return true;
            }
            else {
                return false;
            }
    }
        else
            return false;
    }
}
