/*
 * Gson target for replies carrying only a Message; the presenter compares it against "Verified"
 * after OTP verification.
 */
package in.aldatec.moneyTransfer.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @Expose
    @SerializedName("Message")
    private String message;

    public SimpleResponse() {
    }

    public String getMessage() {
        return message;
    }
}
