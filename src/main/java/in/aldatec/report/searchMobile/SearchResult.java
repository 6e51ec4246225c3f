/*
 * Holds one transaction row that Gson parses from the server's JSON; each field maps to the key in
 * its SerializedName, and the getters are read-only.
 */
package in.aldatec.report.searchMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult {
    /**
     * Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation; the default
     * Gson the presenters use reads these fields regardless.
     */
    @SerializedName(value = "TransactionID")
    @Expose
    private String transactionId;
    @SerializedName(value = "ConsumerNumber")
    @Expose
    private String consumerNumber;
    /**
     * Amounts are boxed Doubles, so a key missing from the JSON makes the getter return null
     * rather than zero.
     */
    @SerializedName(value = "OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName(value = "ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName(value = "Amount")
    @Expose
    private Double amount;
    @SerializedName(value = "DiscountAmount")
    @Expose
    private Double discountAmount;
    /**
     * The DOC key is kept as the raw string, with no date parsing.
     */
    @SerializedName(value = "DOC")
    @Expose
    private String date;
    @SerializedName(value = "OperatorName")
    @Expose
    private String operatorName;
    @SerializedName(value = "STATUS")
    @Expose
    private String status;
    public String getTransactionId() {
        return transactionId;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getDate() {
        return date;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getStatus() {
        return status;
    }

}
