package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bank offered for a new beneficiary, with its default IFSC.
 */
public class BankDetails {
    /**
     * Either JSON key fills the field, so replies that name the bank or IFSC differently both
     * parse.
     */
    @SerializedName(value = "Bank", alternate = {"BankName"})
    @Expose
    private String bank;
    @SerializedName(value = "IFSC", alternate = {"IFSCCode"})
    @Expose
    private String ifsc;

    public String getBank() {
        return bank;
    }

    public String getIfsc() {
        return ifsc;
    }
}
