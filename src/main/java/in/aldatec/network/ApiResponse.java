/*
 * Gson model of a server reply: JSON keys Body and Status fill body and status, read through the
 * two getters.
 */
package in.aldatec.network;

public class ApiResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Body")
    private String body;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    public String getBody() {

        return body;
    }

    public String getStatus() {

        return status;
    }

}
