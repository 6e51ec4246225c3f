package in.aldatec.i;

import android.util.Log;

import com.b.a.e;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.g.Notification;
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

        dispatcher.notificationScreen = this;
        dispatcher.sendRequest("", tokenPayload, "GetNotification");

    }

    @Override
    public void handleBody(String body) {

        // Creating a decryption instance and calling the decrypt() method using the payload body
        AesCipher aesCipher = new AesCipher();

        e preJson = new e();
        String notiRespBytes;

        try {

            notiRespBytes = aesCipher.decrypt(body);
            Log.i("Body",notiRespBytes.toString());

            ArrayList<Notification> nModels = preJson.a(notiRespBytes, new com.b.a.c.a_2<ArrayList<Notification>>() {
            }.b());

            if (nModels != null) {
                callback.onNotifications(nModels);
                Log.i("Notificatin",nModels.toString());
            }

        } catch (Exception ignored) {

        }

    }
    @Override
    public void logRawBody(String body) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Creating a decryption instance and calling the decrypt() method using the payload body
        AesCipher aesCipher = new AesCipher();
        Log.i("BodyFFNoti", aesCipher.decrypt(body).toString());
    }

}
