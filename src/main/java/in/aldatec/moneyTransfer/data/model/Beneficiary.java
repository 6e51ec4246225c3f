/*
 * Gson model of a saved beneficiary, mapping the server's JSON keys to read-only fields through
 * getters. @Expose only has an effect with a Gson built to exclude unannotated fields; a plain new
 * Gson() maps by @SerializedName alone.
 */
package in.aldatec.moneyTransfer.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiary {

    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("IsVerified")
    private Boolean verified;
    @Expose
    @SerializedName("AccountNo")
    private String accountNo;
    @Expose
    @SerializedName("IFSCCode")
    private String ifscCode;
    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("BeneficiaryID")
    private Integer beneficiaryId;
    @Expose
    @SerializedName("SenderID")
    private Integer senderId;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    /**
     * Returns a boxed Boolean that is null when IsVerified is absent, so using it directly in a
     * condition would throw on unboxing.
     */
    public Boolean isVerified() {
        return verified;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public Integer getSenderId() {
        return senderId;
    }
}
