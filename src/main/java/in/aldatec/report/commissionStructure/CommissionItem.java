/*
 * Holds one row of the commission table as read from the decrypted JSON. Gson fills the four
 * private fields by their SerializedName keys, and the getters expose them read-only.
 */
package in.aldatec.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionItem {
    @Expose
    @SerializedName("RetailerCommission")
    private String retailerCommission;

    @Expose
    @SerializedName("DistCommission")
    private String distCommission;

    @Expose
    @SerializedName("ServiceName")
    private String serviceName;

    @Expose
    @SerializedName("OperatorName")
    private String operatorName;

    /**
     * Commission values stay as the text the server sent, and no number parsing is done here.
     */
    public String getRetailerCommission() {
        return retailerCommission;
    }

    public String getDistCommission() {
        return distCommission;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
