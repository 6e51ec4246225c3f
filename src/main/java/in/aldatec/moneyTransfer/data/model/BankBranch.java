/*
 * Gson target for one entry of the BankBranchDetails array returned by the IFSC lookup; the
 * presenter passes a list of these to showBankDetails. Any field absent in the reply stays null.
 */
package in.aldatec.moneyTransfer.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranch {

    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("BranchName")
    private String branchName;
    @Expose
    @SerializedName("City")
    private String city;
    @Expose
    @SerializedName("State")
    private String state;

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
