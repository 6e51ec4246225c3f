/*
 * Holds the fields of a login reply as Gson fills them from JSON keys, each field taking its
 * primary key or, where listed, an alternate spelling such as EmailId or MobileNo. Every field is
 * boxed or a String, so a key missing from the reply leaves null rather than zero or false, and
 * callers read it only through the getters.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user record of a successful login; LoginActivity copies it into UserSession.
 */
public class LoginResponse {
    @SerializedName(value = "UserID")
    @Expose
    private Integer userId;
    @SerializedName(value = "Token")
    @Expose
    private String token;
    @SerializedName(value = "UserName")
    @Expose
    private String userName;
    @SerializedName(value = "EmailID", alternate = {"EmailId"})
    @Expose
    private String emailId;
    @SerializedName(value = "UserType")
    @Expose
    private String userType;
    @SerializedName(value = "ParentName")
    @Expose
    private String parentName;
    @SerializedName(value = "MobileNumber", alternate = {"MobileNo"})
    @Expose
    private String mobileNumber;
    @SerializedName(value = "ParentID")
    @Expose
    private Integer parentId;
    /**
     * Boxed Double so an absent balance reads as null; a caller unboxing it into a double would
     * throw.
     */
    @SerializedName(value = "CurrentBalance")
    @Expose
    private Double currentBalance;
    /**
     * False sends the user to change the first password; null leaves the user on the login
     * screen.
     */
    @SerializedName(value = "IsInitialPassword", alternate = {"InitialPassword"})
    @Expose
    private Boolean initialPassword;

    public Integer getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getUserType() {
        return userType;
    }

    public String getParentName() {
        return parentName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    /**
     * Returns the boxed flag as stored, so callers must treat null as its own case rather than
     * unboxing it.
     */
    public Boolean isInitialPassword() {
        return initialPassword;
    }
}
