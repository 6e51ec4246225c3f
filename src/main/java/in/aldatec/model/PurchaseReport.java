/*
 * Holds one row of a balance report as Gson builds it from a decrypted JSON array;
 * BalanceReportPresenterImpl reads a list of these and hands it to the view. Each party appears
 * three ways, as numeric id, name and MarsID text, and the three Double fields give the amount and
 * the balances around it. All fields are boxed or String, so absent keys stay null.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One balance movement between two users, as the purchase and balance reports list it. The
 * balances are those of the requesting user's side.
 */
public class PurchaseReport {
    @SerializedName(value = "TransactionID")
    @Expose
    private String transactionId;
    /**
     * The date stays the server's text; nothing here parses it, so its format is whatever the
     * reply carries.
     */
    @SerializedName(value = "Date")
    @Expose
    private String date;
    @SerializedName(value = "SenderID")
    @Expose
    private Integer senderId;
    @SerializedName(value = "SenderName")
    @Expose
    private String senderName;
    @SerializedName(value = "SenderMarsID")
    @Expose
    private String senderMarsId;
    @SerializedName(value = "ReceiverID")
    @Expose
    private Integer receiverId;
    @SerializedName(value = "ReceiverName")
    @Expose
    private String receiverName;
    @SerializedName(value = "ReceiverMarsID")
    @Expose
    private String receiverMarsId;
    @SerializedName(value = "Amount")
    @Expose
    private Double amount;
    /**
     * Opening and closing balances are kept as sent; this class computes nothing from them and
     * does not check them against the amount.
     */
    @SerializedName(value = "OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName(value = "ClosingBalance")
    @Expose
    private Double closingBalance;

    public String getTransactionId() {
        return transactionId;
    }

    public String getDate() {
        return date;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMarsId() {
        return senderMarsId;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMarsId() {
        return receiverMarsId;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }
}
