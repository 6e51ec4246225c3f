package in.aldatec.userContent;

/**
 * Values of the logged-in user, kept for the life of the process. Login fills them from the
 * LoginResponse; userType, userRole, currentRole and role all hold the reply's UserType.
 */
public class UserSession {
    /**
     * The boxed fields are null until login fills them; unboxing userId, parentId or
     * currentBalance before then throws NullPointerException.
     */
    public static Integer userId;
    public static String token;
    public static String userName;
    public static String emailId;
    public static String mobileNumber;
    public static String password;
    public static String userType;
    public static String userRole;
    public static String currentRole;
    public static String role;
    public static Integer parentId;
    public static String parentName;
    /**
     * If it is still null, String.valueOf in UserProfile shows the text "null".
     */
    public static Double currentBalance;
    public static String deviceId;
    // Never filled: the requests that send it leave the key out.
    public static String ipAddress;
    // Drawable of the operator picked on the recharge screens.
    public static int operatorIcon;

    // Upper limits: one recharge, one money transfer, and the sender balance for balance transfer.
    public static double maxAmount = 5000;
    public static double transferLimit = 5000;
    /**
     * Ten million, against 5000 for the two single-payment limits above.
     */
    public static double balanceLimit = 10000000;
}
