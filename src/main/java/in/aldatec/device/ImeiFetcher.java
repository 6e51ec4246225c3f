/*
 * Reads the telephony device id into the shared UserSession.deviceId, asking for the phone-state
 * permission first when it is missing. requestImei is the entry point: with the permission granted
 * it goes through loadImei to readImei, otherwise it only starts the permission request and leaves
 * deviceId as it was, so a later call is needed once the user grants it. The context must be an
 * Activity, because the request casts it to one.
 */
package in.aldatec.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import in.aldatec.userContent.UserSession;

public class ImeiFetcher {
    Context context;
    public ImeiFetcher(Context context){
        this.context = context;
    }

    private void requestPhoneStatePermission(){
        if(ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.READ_PHONE_STATE)){
            ActivityCompat.requestPermissions((Activity)context,new String[]{Manifest.permission.READ_PHONE_STATE},0);
        }else {
            ActivityCompat.requestPermissions((Activity)context,new String[]{Manifest.permission.READ_PHONE_STATE},0);
        }
    }

    public void requestImei(){
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED){
            requestPhoneStatePermission();
        }else {
            loadImei();
        }
    }

    public void loadImei(){
        readImei();
    }

    @SuppressLint("HardwareIds")
    public void readImei(){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId may give null when no id is available; String.valueOf lets the log line
        // print "null" instead of throwing.
        UserSession.deviceId = telephonyManager.getDeviceId();
        Log.i("IMEI", String.valueOf(UserSession.deviceId));
    }
}
