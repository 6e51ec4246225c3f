/*
 * Requests notifications from the server and turns the encrypted reply into Notification objects
 * for a callback. fetchNotifications builds an encrypted token payload and sends it under the
 * label GetNotification through a new RequestDispatcher that holds this object. handleBody
 * decrypts a reply with AesCipher, parses the JSON array with Gson and passes any non-null list to
 * the callback given at construction. logRawBody only decrypts and logs.
 */
package in.aldatec.i;

import android.util.Log;

import com.google.gson.Gson;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.Notification;
import in.aldatec.network.RequestDispatcher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class NotificationFetcher implements NotificationListener {
    NotificationsCallback callback;

    public NotificationFetcher(NotificationsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void fetchNotifications() {

        String tokenPayload = new TokenPayloadBuilder().buildEncryptedPayload();

        RequestDispatcher dispatcher = new RequestDispatcher();

        // Stored before sendRequest so the dispatcher already holds this listener when the request
        // goes out.
        dispatcher.notificationScreen = this;
        dispatcher.sendRequest("", tokenPayload, "GetNotification");

    }

    @Override
    public void handleBody(String body) {

        // Creating a decryption instance and calling the decrypt() method using the payload body
        AesCipher aesCipher = new AesCipher();

        Gson gson = new Gson();
        String decrypted;

        // Any exception from decryption or parsing is caught and dropped, and the callback is then
        // not called.
        try {

            decrypted = aesCipher.decrypt(body);
            Log.i("Body",decrypted.toString());

            // The anonymous TypeToken subclass keeps the generic type, so Gson builds Notification
            // elements instead of plain maps.
            ArrayList<Notification> notifications = gson.fromJson(decrypted, new com.google.gson.reflect.TypeToken<ArrayList<Notification>>() {
            }.getType());

            if (notifications != null) {
                callback.onNotifications(notifications);
                Log.i("Notificatin",notifications.toString());
            }

        } catch (Exception ignored) {

        }

    }
    /**
     * Unlike handleBody, a decryption failure here propagates to the caller as one of the declared
     * exceptions.
     */
    @Override
    public void logRawBody(String body) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Creating a decryption instance and calling the decrypt() method using the payload body
        AesCipher aesCipher = new AesCipher();
        Log.i("BodyFFNoti", aesCipher.decrypt(body).toString());
    }

}
