/*
 * Reports whether Wi-Fi or mobile data is currently in the CONNECTED state; a null context gives
 * false without touching any system service.
 */
package in.aldatec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {
    public boolean isNetworkConnected(Context context) {
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Type 0 is mobile data, type 1 is Wi-Fi; either may be missing on a device
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // When a network type is missing its state is null, which never equals CONNECTED, so
            // that type counts as disconnected.
            NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
            NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
            if (wifi == NetworkInfo.State.CONNECTED) {
                HaveConnectedWifi = true;
            }
            if (mobile == NetworkInfo.State.CONNECTED) {
                HaveConnectedMobile = true;
            }
            // Wi-Fi alone, mobile alone or both give true, while states such as CONNECTING give
            // false.
            if (HaveConnectedWifi||HaveConnectedMobile)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
            return false;
    }
}
