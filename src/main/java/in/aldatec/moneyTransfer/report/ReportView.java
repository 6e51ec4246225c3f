/*
 * Screen side of the report presenter: it gives the chosen dates and shows reports or messages.
 */
package in.aldatec.moneyTransfer.report;

import in.aldatec.moneyTransfer.data.model.TransactionDetails;

import java.util.ArrayList;

public interface ReportView {

    String getToDate();

    String getFromDate();

    void showReport(ArrayList<TransactionDetails> report);

    void showMessage(String message);


}
