/*
 * Contract for starting a notification request and receiving its response body, either to process
 * it or to log it.
 */
package in.aldatec.i;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface NotificationListener {
    void fetchNotifications();

    void handleBody(String body);

    /**
     * Only this method declares the checked encoding and cipher exceptions, so callers must catch
     * or rethrow them.
     */
    void logRawBody(String body) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

}
