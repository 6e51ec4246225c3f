/*
 * Gson model of one money-transfer record, read-only through getters. Amounts and balances are
 * boxed Doubles and the IDs are boxed Integers, so any key missing from the JSON leaves null
 * rather than zero. DateTime and Status stay as unparsed server strings.
 */
package in.aldatec.moneyTransfer.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails {

    /**
     * Held as Double, so callers adding or comparing commission and amount must handle null and
     * binary rounding of decimal values.
     */
    @SerializedName("Commission")
    @Expose
    private Double commission;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("IFSC")
    @Expose
    private String ifsc;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("SenderMobileNumber")
    @Expose
    private String senderMobileNumber;
    /**
     * TransactionID is text while MoneyTransId is numeric; they are separate keys and are not
     * derived from each other.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    @SerializedName("MoneyTransId")
    @Expose
    private Integer moneyTransId;
    @SerializedName("RechargeProviderClosingBalance")
    @Expose
    private Double rechargeProviderClosingBalance;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    /**
     * Kept exactly as the server sends it; no date parsing or time zone handling happens here.
     */
    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    public Double getCommission() {
        return commission;
    }

    public Double getAmount() {
        return amount;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getStatus() {
        return status;
    }

    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public Integer getMoneyTransId() {
        return moneyTransId;
    }

    public Double getRechargeProviderClosingBalance() {
        return rechargeProviderClosingBalance;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getDateTime() {
        return dateTime;
    }
}
