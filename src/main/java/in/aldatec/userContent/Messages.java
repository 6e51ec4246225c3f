/*
 * Holds the fixed texts the screens show, as compile-time constants. Many names are aliases set to
 * one base constant, so changing the base text changes every alias. The no-internet names all
 * resolve to a single string, and so do the required-field names. The required and invalid formats
 * each hold one %s for String.format to fill.
 */
package in.aldatec.userContent;

/**
 * Texts shown to the user. Several screens name the same text differently; those names share one
 * value. The format texts take the field name as their one %s.
 */
public class Messages {
    public static final String genericError = "Something went wrong. Please try again.";
    public static final String connectionError = "Could not reach the server. Please try again.";
    /**
     * Both upper-case names alias connectionError, so network failures and failed requests show
     * the same text.
     */
    public static final String NETWORK_ERROR = connectionError;
    public static final String REQUEST_FAILED_MESSAGE = connectionError;
    public static final String serverError = "The server could not handle the request. Please try again later.";
    public static final String notFoundError = "The requested service was not found.";

    public static final String noInternet = "No internet connection.";
    public static final String NO_INTERNET = noInternet;
    public static final String noInternetConnection = noInternet;
    public static final String noConnection = noInternet;
    public static final String noInternetMessage = noInternet;
    public static final String NO_NETWORK_MESSAGE = noInternet;

    /**
     * Used with String.format: a field name of amount gives "Please enter amount".
     */
    public static final String requiredField = "Please enter %s";
    public static final String requiredFieldFormat = requiredField;
    public static final String requiredFieldMessage = requiredField;
    public static final String requiredFormat = requiredField;
    public static final String REQUIRED_FORMAT = requiredField;
    public static final String REQUIRED_FIELD_FORMAT = requiredField;
    public static final String fieldRequired = requiredField;
    /**
     * Differs from requiredField only in wording; invalidField aliases it, so both give "Please
     * enter a valid mobile number" for that field name.
     */
    public static final String invalidInput = "Please enter a valid %s";
    public static final String invalidField = invalidInput;

    /**
     * The constants from here on take no argument and are shown as written.
     */
    public static final String INVALID_AMOUNT = "Please enter a valid amount.";
    public static final String insufficientBalance = "Insufficient balance.";
    public static final String limitExceeded = "The amount is above the transfer limit.";
    public static final String selfTransfer = "You cannot transfer to your own number.";
    public static final String billDetailsError = "Could not get the bill details.";
    public static final String invalidUserMessage = "Invalid user name or password.";
    public static final String ADD_BENEFICIARY_FAILED = "Could not add the beneficiary.";
    public static final String OTP_NOT_VERIFIED = "OTP not verified.";
}
