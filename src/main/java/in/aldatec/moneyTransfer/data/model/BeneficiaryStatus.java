/*
 * Gson model of a beneficiary's status, pairing a name and ID with Status kept as raw server text.
 * There are no setters; the values come only from deserialization.
 */
package in.aldatec.moneyTransfer.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryStatus {

    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("BeneficiaryID")
    private Integer beneficiaryId;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getStatus() {
        return status;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }
}
