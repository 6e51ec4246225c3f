package in.aldatec.userContent;

/**
 * Fixed spinner choices. The screens compare the chosen text with these exact words.
 */
public class DropdownOptions {
    // Purchase report type; index 1 is the credit (received) report.
    public static String[] options = {"Debit", "Credit"};
    // Stock request payment modes.
    public static String[] payModes = {"Cash", "Bank Transfer", "Cash Deposit in Bank"};
}
