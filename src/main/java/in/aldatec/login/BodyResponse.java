/*
 * Gson model for the JSON object whose "body" string is the text shown to the user after a failed
 * login.
 */
package in.aldatec.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyResponse {
    public String getBody() {
        return body;
    }

    @SerializedName("body")
    @Expose
    private String body;



}
