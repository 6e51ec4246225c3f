/*
 * Plain Gson model for a user summary record, holding IDs, name, mobile numbers, role, upline
 * details and several Double amounts. Gson fills the fields by reflection, and with no setters the
 * rest of the code can only read them through the getters.
 */
package in.aldatec.api.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSummary {

    @Expose
    @SerializedName("UserID")
    private Integer userId;
    @Expose
    @SerializedName("MarsID")
    private String marsId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mobileno")
    private String mobileNo;
    @Expose
    @SerializedName("ROLE")
    private String role;
    @Expose
    @SerializedName("upline")
    private String upline;
    @Expose
    @SerializedName("uplinemobileno")
    private String uplineMobileNo;
    /**
     * Amounts are boxed Doubles, so a key missing from the JSON leaves null. Unboxing such a
     * getter result into a double then throws NullPointerException.
     */
    @Expose
    @SerializedName("opbalance")
    private Double opBalance;
    @Expose
    @SerializedName("clbalance")
    private Double clBalance;
    @Expose
    @SerializedName("receiveBalance")
    private Double receiveBalance;
    @Expose
    @SerializedName("transferBalance")
    private Double transferBalance;
    @Expose
    @SerializedName("reverseBalance")
    private Double reverseBalance;
    @Expose
    @SerializedName("refund")
    private Double refund;
    @Expose
    @SerializedName("sales")
    private Double sales;
    @Expose
    @SerializedName("commissionValue")
    private Double commissionValue;

    public Integer getUserId() {
        return userId;
    }

    public String getMarsId() {
        return marsId;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRole() {
        return role;
    }

    public String getUpline() {
        return upline;
    }

    public String getUplineMobileNo() {
        return uplineMobileNo;
    }

    public Double getOpBalance() {
        return opBalance;
    }

    public Double getClBalance() {
        return clBalance;
    }

    public Double getReceiveBalance() {
        return receiveBalance;
    }

    public Double getTransferBalance() {
        return transferBalance;
    }

    public Double getReverseBalance() {
        return reverseBalance;
    }

    public Double getRefund() {
        return refund;
    }

    public Double getSales() {
        return sales;
    }

    public Double getCommissionValue() {
        return commissionValue;
    }
}
