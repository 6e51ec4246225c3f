/*
 * Returns true when mobile data or Wi-Fi reports the CONNECTED state, and false for a null context
 * or when neither does. It makes the same check as ConnectionChecker, with mobile tested first.
 */
package in.aldatec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public boolean isNetworkConnected(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        if (context!=null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Type 0 is mobile data, type 1 is Wi-Fi; either may be missing on a device
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A network type the device lacks yields null info; its state is then null and cannot
            // match CONNECTED.
            NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
            NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
            // Either one being connected is enough.
            if(mobile == NetworkInfo.State.CONNECTED) {
                haveConnectedMobile = true;
            }
            if (wifi == NetworkInfo.State.CONNECTED) {
                haveConnectedWifi = true;
            }
            // For example, Wi-Fi CONNECTED and mobile DISCONNECTED returns true, while both
            // CONNECTING returns false.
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
