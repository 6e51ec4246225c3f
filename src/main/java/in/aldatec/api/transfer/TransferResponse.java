/*
 * Gson model for every MoneyTransferApi reply. Status and Body are strings, each null when its
 * JSON key is missing.
 */
package in.aldatec.api.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferResponse {

    @Expose @SerializedName("Body")
    private String body;
    @Expose @SerializedName("Status")
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
