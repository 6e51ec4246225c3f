/*
 * Gson target for the decrypted registration reply. The presenter calls showAddSuccess with it
 * only when Message equals "SUCCESS". The ID fields stay null if the reply omits them.
 */
package in.aldatec.moneyTransfer.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBeneficiaryResponse {

    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("SenderID")
    private Integer senderId;
    @Expose
    @SerializedName("BeneficiaryID")
    private Integer beneficiaryId;

    public String getMessage() {
        return message;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }
}
