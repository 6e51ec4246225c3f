/*
 * Holds the body and status strings of a reply; Gson fills the private fields by reflection, as no
 * setters are declared.
 */
package in.aldatec.network;

public class StatusResponse {

    /**
     * The default Gson from GsonConverterFactory.create ignores Expose, so these annotations
     * matter only with a Gson built to require them.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("body")
    private String body;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private String status;


    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
