/*
 * Receives SMS broadcasts, takes the one-time code out of each message part and sends it again
 * inside the app as a local broadcast with the action "otp", which LoginActivity's receiver writes
 * into the OTP field. A failure while parsing, such as a body with no ':', is logged and ends the
 * handling of that broadcast, so later parts are skipped.
 */
package in.aldatec.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

public class IncommingOTP extends BroadcastReceiver {
    final SmsManager smsManager = SmsManager.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Retrieves a map of extended data from the intent.
        Bundle bundle = intent.getExtras();

        try {

            if (bundle != null) {

                final Object[] pdusObj = (Object[]) bundle.get("pdus");

                for (int i = 0; i < pdusObj.length; i++) {

                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();

                    // The OTP is the text after the first ':' without its last character
                    String array[] = currentMessage.getDisplayMessageBody().split(":");
                    // Only the text between the first and second ':' is used; for example "Your
                    // OTP is:123456." splits into ["Your OTP is", "123456."] and cutting the last
                    // character leaves "123456".
                    array[1] = array[1].substring(0, array[1].length() - 1);
                    String message =array[1].toString();


                    Log.i("SmsReceiver", "senderNum: "+ phoneNumber);

                    Intent otpIntent = new Intent("otp");
                    otpIntent.putExtra("message", message);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);

                } // end for loop
            }


        } catch (Exception e) {
            Log.e("SmsReceiver", "Exception smsReceiver" +e);
        }
    }

}
