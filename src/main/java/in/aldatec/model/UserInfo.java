/*
 * Holds one user record as Gson reads it, whether it comes from the downline list, a transfer
 * screen or the wallet lookup. Unlike LoginResponse, the keys have no alternate spellings, so a
 * reply using MobileNo instead of MobileNumber leaves mobileNumber null.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A downline member or a user found by mobile number, as the downline list, the transfer screens
 * and the wallet lookup receive it.
 */
public class UserInfo {
    @SerializedName(value = "UserID")
    @Expose
    private Integer userId;
    @SerializedName(value = "UserName")
    @Expose
    private String userName;
    /**
     * Name and UserName are separate keys and both are kept; nothing here falls back from one to
     * the other.
     */
    @SerializedName(value = "Name")
    @Expose
    private String name;
    @SerializedName(value = "MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName(value = "MarsID")
    @Expose
    private String marsId;
    @SerializedName(value = "UserType")
    @Expose
    private String userType;
    @SerializedName(value = "ParentID")
    @Expose
    private Integer parentId;
    @SerializedName(value = "CurrentBalance")
    @Expose
    private Double currentBalance;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMarsId() {
        return marsId;
    }

    public String getUserType() {
        return userType;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }
}
