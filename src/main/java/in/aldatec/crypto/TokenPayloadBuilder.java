/*
 * Packs the session's UserID and Token into a JSON object and returns that JSON AES-encrypted
 * through AesCipher.
 */
package in.aldatec.crypto;

import in.aldatec.userContent.UserSession;

import org.json.JSONObject;

public class TokenPayloadBuilder {

    public String buildEncryptedPayload() {
        // Stays empty if JSON building or encryption throws, so callers get "" instead of an
        // exception.
        String finalKeyData = "";
        try {
            AesCipher cipher = new AesCipher();
            JSONObject keyDataObject = new JSONObject();
            keyDataObject.put("UserID", UserSession.userId);
            keyDataObject.put("Token", UserSession.token);
            String keyData = keyDataObject.toString();
            finalKeyData =cipher.encrypt(keyData);
        } catch (Exception e) {

        }

        return finalKeyData;
    }
}
