/*
 * Holds one stock request row as Gson reads it from the decrypted reply; StockReportPresenterImpl
 * turns the reply into a list of these for the report screen.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the stock request report.
 */
public class StockReport {
    @SerializedName(value = "Date")
    @Expose
    private String date;
    @SerializedName(value = "RequestFrom")
    @Expose
    private String requestFrom;
    @SerializedName(value = "RequestTo")
    @Expose
    private String requestTo;
    @SerializedName(value = "BillNo")
    @Expose
    private String billNo;
    @SerializedName(value = "Status")
    @Expose
    private String status;
    /**
     * Amount is a boxed Double and every other field a String, so any key the server leaves out
     * reads back as null, not zero.
     */
    @SerializedName(value = "Amount")
    @Expose
    private Double amount;

    public String getDate() {
        return date;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getStatus() {
        return status;
    }

    public Double getAmount() {
        return amount;
    }
}
