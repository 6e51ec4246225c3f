/*
 * Holds one complaint report row as Gson reads it, with the status accepted under either STATUS or
 * Status.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the complaint report: the complaint's date and status with its recharge.
 */
public class RechargeRecord {
    @SerializedName(value = "DOC")
    @Expose
    private String doc;
    @SerializedName(value = "ConsumerNumber")
    @Expose
    private String consumerNumber;
    /**
     * A primitive int, unlike the boxed fields, so a reply without RechargeID gives 0 rather than
     * null, and a 0 cannot be told apart from a missing id.
     */
    @SerializedName(value = "RechargeID")
    @Expose
    private int rechargeId;
    @SerializedName(value = "STATUS", alternate = {"Status"})
    @Expose
    private String status;
    @SerializedName(value = "Amount")
    @Expose
    private Double amount;

    public String getDoc() {
        return doc;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public String getStatus() {
        return status;
    }

    public Double getAmount() {
        return amount;
    }
}
