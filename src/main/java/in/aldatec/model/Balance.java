/*
 * Gson maps the CurrentBalance key here; as a boxed Double the field stays null when the reply
 * omits that key.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the balance reply.
 */
public class Balance {
    @SerializedName(value = "CurrentBalance")
    @Expose
    private Double currentBalance;

    public Double getCurrentBalance() {
        return currentBalance;
    }
}
