package in.aldatec.userContent;

/**
 * User types as the server sends them in UserType. Login copies that one value into every role
 * field of UserSession, so each set of names below compares against the same strings.
 */
public class UserRole {
    /**
     * These strings must match the UserType the server sends, since every role check compares
     * against them.
     */
    public static String admin = "Admin";
    public static String masterDistributor = "MasterDistributor";
    public static String distributor = "Distributor";
    public static String retailer = "Retailer";
    public static String account = "Account";
    public static String apiUser = "ApiUser";

    // Names used by the options menu and the balance transfer tabs (UserSession.userRole), and by
    // MainActivity's tabs (UserSession.currentRole), where only RETAILER gets recharge.
    public static String ADMIN = admin;
    /**
     * Each alias copies its value once when the class initialises; assigning a lowercase field
     * later leaves the alias unchanged.
     */
    public static String MASTER_DISTRIBUTOR = masterDistributor;
    public static String DISTRIBUTOR = distributor;
    public static String RETAILER = retailer;
    public static String API_USER = apiUser;

    // Names used by the purchase report (UserSession.role): an API user only receives balance, so
    // it is held to the credit report; the admin sees only the dates; everyone else (the retailer,
    // who also sends by wallet transfer) picks the report type.
    public static String RECEIVE_VIEW_ROLE = apiUser;
    /**
     * Holds the same string as ADMIN, so an admin gets the date-only report.
     */
    public static String DATE_ONLY_ROLE = admin;
}
