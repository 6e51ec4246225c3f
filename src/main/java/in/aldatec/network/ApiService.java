package in.aldatec.network;

import b.w;

import d.b.f;
import d.b.s;
import d.c_2;
import d.q;

import in.aldatec.g.ApiMessage;
import in.aldatec.userContent.ApiUrls;

import java.util.concurrent.TimeUnit;

public interface ApiService {
    // Connection Timeout
    w httpClient = new w.a_2()
            .a(50L, TimeUnit.SECONDS)
            .c(50L, TimeUnit.SECONDS)
            .b(50L, TimeUnit.SECONDS)
            .a();

    q primaryRetrofit = new q.a_2()
            .a(ApiUrls.primaryUrl)
            .a(d.a.a.a_2.a())
            .a(httpClient)
            .a();

    q secondaryRetrofit = new q.a_2()
            .a(ApiUrls.secondaryUrl)
            .a(d.a.a.a_2.a())
            .a(httpClient)
            .a();

    // Elec Bill Payment Call

    // query params
    @f(a = "ElectricityViewPay.asmx/PayBill")
    c_2<ApiMessage> payBill(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);


    @f(a = "CommisionStructure.asmx/SelectCommissionReport")
    c_2<ApiMessage> getCommissionReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "Complaint.asmx/ComplaintInsert")
    c_2<ApiMessage> insertComplaint(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "Complaint.asmx/ComplaintReport")
    c_2<ApiMessage> getComplaintReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/RequestReport")
    c_2<ApiMessage> requestReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "ChangeMobileNo.asmx/UpdateMobileNo")
    c_2<ApiMessage> updateMobileNo(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);


    @f(a = "MoneyTransfer.asmx/CheckDefaultIFSC")
    c_2<ApiResponse> checkDefaultIfsc(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "SalesSummaryReport.asmx/GetSalesSummery")
    c_2<StatusResponse> getSalesSummary(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectUser")
    c_2<ApiMessage> loginUser(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectUserWithOTP")
    c_2<ApiMessage> loginUserWithOtp(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "androidrecharge.asmx/AllOperator")
    c_2<ApiMessage> getAllOperators(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectBalance")
    c_2<ApiMessage> selectBalance(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "AndroidRecharge.ASMX/Recharge")
    c_2<ApiMessage> recharge(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "FreeUserRegistration.asmx/UserRegistration")
    c_2<ApiMessage> freeUserRegistration(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "UserActivation.asmx/UserRegistration")
    c_2<ApiMessage> userActivation(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "LastTenRechargeDetails.asmx/LastTenRechargeReport")
    c_2<ApiMessage> getLastTenRechargeDetails(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "DateWiseReport.asmx/RechargeReport")
    c_2<ApiMessage> getRechargeReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "ChangePassword.asmx/UpdatePassword")
    c_2<ApiMessage> updatePassword(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransfer.asmx/BalTransfer")
    c_2<ApiMessage> balanceTransfer(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "DownlineReport.asmx/DownlineMember")
    c_2<ApiMessage> downlineMember(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "DownlineReport.asmx/DownlineMember")
    c_2<ApiMessage> downlineMemberReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransferReport.asmx/BalanceTransfer")
    c_2<ApiMessage> getBalanceTransferReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransferReport.asmx/BalanceReceive")
    c_2<ApiMessage> getBalanceReceive(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/BalRequest")
    c_2<ApiMessage> balanceRequest(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransfer.asmx/WalletReceiver")
    c_2<ApiMessage> walletReceiver(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "update.asmx/UpdatePin")
    c_2<ApiMessage> updatePin(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceReverse.asmx/BalReverse")
    c_2<ApiMessage> balanceReverse(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "Balancetransferreport.asmx/WalletReceiver")
    c_2<ApiMessage> getWalletReceiverReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "selectNotification.asmx/selectNotification")
    c_2<ApiMessage> selectNotification(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransferReport.asmx/BalanceTransfer")
    c_2<ApiMessage> getBalanceTransfer(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransferReport.asmx/BalanceReceive")
    c_2<ApiMessage> getBalanceReceiveReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "ForgotPassword.asmx/ResetPassword")
    c_2<ApiMessage> resetPassword(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "QuickSearch.asmx/SelectRechargeReport")
    c_2<ApiMessage> selectRechargeReport(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);

    @f(a = "ElectricityViewPay.asmx/ViewBill")
    c_2<ApiMessage> viewBill(@s(a = "Request") String requestBody, @s(a = "Keydata") String keyData);
}
