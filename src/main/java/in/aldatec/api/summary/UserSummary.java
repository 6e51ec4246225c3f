package in.aldatec.api.summary;

import com.b.a.a.a_2;
import com.b.a.a.c_2;

/**
 * Plain data holder filled from JSON; every field is boxed, so a key absent from the payload
 * leaves that getter returning null.
 */
public class UserSummary {

    @a_2
    @c_2(a = "UserID")
    private Integer userId;
    @a_2
    @c_2(a = "MarsID")
    private String marsId;
    @a_2
    @c_2(a = "name")
    private String name;
    @a_2
    @c_2(a = "mobileno")
    private String mobileNo;
    @a_2
    @c_2(a = "ROLE")
    private String role;
    @a_2
    @c_2(a = "upline")
    private String upline;
    @a_2
    @c_2(a = "uplinemobileno")
    private String uplineMobileNo;
    /**
     * Amounts use Double, so sums of balances can carry binary rounding error.
     */
    @a_2
    @c_2(a = "opbalance")
    private Double opBalance;
    @a_2
    @c_2(a = "clbalance")
    private Double clBalance;
    @a_2
    @c_2(a = "receiveBalance")
    private Double receiveBalance;
    @a_2
    @c_2(a = "transferBalance")
    private Double transferBalance;
    @a_2
    @c_2(a = "reverseBalance")
    private Double reverseBalance;
    @a_2
    @c_2(a = "refund")
    private Double refund;
    @a_2
    @c_2(a = "sales")
    private Double sales;
    @a_2
    @c_2(a = "commissionValue")
    private Double commissionValue;

    /**
     * Null when UserID is missing; unboxing without a check throws.
     */
    public Integer getUserId() {
        return userId;
    }

    public String getMarsId() {
        return marsId;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRole() {
        return role;
    }

    public String getUpline() {
        return upline;
    }

    public String getUplineMobileNo() {
        return uplineMobileNo;
    }

    public Double getOpBalance() {
        return opBalance;
    }

    public Double getClBalance() {
        return clBalance;
    }

    public Double getReceiveBalance() {
        return receiveBalance;
    }

    public Double getTransferBalance() {
        return transferBalance;
    }

    public Double getReverseBalance() {
        return reverseBalance;
    }

    public Double getRefund() {
        return refund;
    }

    public Double getSales() {
        return sales;
    }

    public Double getCommissionValue() {
        return commissionValue;
    }
}
