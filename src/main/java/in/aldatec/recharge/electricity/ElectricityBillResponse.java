/*
 * Holds the bill-details reply that the presenter decrypts and parses with Gson. Gson fills the
 * private fields by reflection from the JSON keys named in @SerializedName, and the view reads
 * them through the getters.
 */
package in.aldatec.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectricityBillResponse {

    @Expose
    @SerializedName("consumerNumber")
    private String consumerNumber;
    @Expose
    @SerializedName("ConsumerName")
    private String consumerName;
    @Expose
    @SerializedName("billingUnit")
    private String billingUnit;
    /**
     * The JSON key must match the server's spelling exactly as written here; a key that differs
     * leaves this field null.
     */
    @Expose
    @SerializedName("processiongCycle")
    private String processingCycle;
    @Expose
    @SerializedName("billAmounts")
    private String billAmounts;

    /**
     *
     * @return
     * The consumerNumber
     */
    public String getConsumerNumber() {
        return consumerNumber;
    }

    /**
     *
     * @return
     * The consumerName
     */
    public String getConsumerName() {
        return consumerName;
    }


    /**
     *
     * @return
     * The billingUnit
     */
    public String getBillingUnit() {
        return billingUnit;
    }


    /**
     *
     * @return
     * The processingCycle
     */
    public String getProcessingCycle() {
        return processingCycle;
    }


    /**
     *
     * @return
     * The billAmounts
     */
    public String getBillAmounts() {
        return billAmounts;
    }

}
