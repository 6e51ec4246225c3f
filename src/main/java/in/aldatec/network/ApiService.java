/*
 * Declares the server's GET endpoints for Retrofit and builds the shared HTTP setup once, since
 * interface fields are implicitly static and final. One OkHttpClient with 50-second connect, write
 * and read timeouts backs two Retrofit instances that differ only in base URL and both parse JSON
 * with Gson. Every endpoint sends its two arguments as the Request and Keydata query parameters
 * and returns a Call of ApiResponse, except getSalesSummary, which returns StatusResponse. Callers
 * get an implementation through create on either Retrofit instance, then execute or enqueue each
 * single-use Call.
 */
package in.aldatec.network;

import okhttp3.OkHttpClient;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.Retrofit;

import in.aldatec.userContent.ApiUrls;

import java.util.concurrent.TimeUnit;

public interface ApiService {
    // Connection Timeout
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();

    /**
     * Endpoint paths have no leading slash, so Retrofit resolves them against primaryUrl; the
     * builder throws if that base URL does not end with a slash.
     */
    Retrofit primaryRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.primaryUrl)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * Shares httpClient with the primary instance, so both use the same timeouts and connection
     * pool; only the base URL differs.
     */
    Retrofit secondaryRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.secondaryUrl)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(httpClient)
            .build();

    // Elec Bill Payment Call

    // query params
    @GET("ElectricityViewPay.asmx/PayBill")
    Call<ApiResponse> payBill(@Query("Request") String requestBody, @Query("Keydata") String keyData);


    /**
     * Retrofit URL-encodes the Request and Keydata values before placing them in the query string,
     * as for every endpoint here.
     */
    @GET("CommisionStructure.asmx/SelectCommissionReport")
    Call<ApiResponse> getCommissionReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("Complaint.asmx/ComplaintInsert")
    Call<ApiResponse> insertComplaint(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("Complaint.asmx/ComplaintReport")
    Call<ApiResponse> getComplaintReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/RequestReport")
    Call<ApiResponse> requestReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("ChangeMobileNo.asmx/UpdateMobileNo")
    Call<ApiResponse> updateMobileNo(@Query("Request") String requestBody, @Query("Keydata") String keyData);


    @GET("MoneyTransfer.asmx/CheckDefaultIFSC")
    Call<ApiResponse> checkDefaultIfsc(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * Gson maps this JSON reply onto StatusResponse, whose body and status strings the caller
     * reads through its getters.
     */
    @GET("SalesSummaryReport.asmx/GetSalesSummery")
    Call<StatusResponse> getSalesSummary(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectUser")
    Call<ApiResponse> loginUser(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectUserWithOTP")
    Call<ApiResponse> loginUserWithOtp(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("androidrecharge.asmx/AllOperator")
    Call<ApiResponse> getAllOperators(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectBalance")
    Call<ApiResponse> selectBalance(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * Paths are sent exactly as written, letter case included.
     */
    @GET("AndroidRecharge.ASMX/Recharge")
    Call<ApiResponse> recharge(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("FreeUserRegistration.asmx/UserRegistration")
    Call<ApiResponse> freeUserRegistration(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("UserActivation.asmx/UserRegistration")
    Call<ApiResponse> userActivation(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    Call<ApiResponse> getLastTenRechargeDetails(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("DateWiseReport.asmx/RechargeReport")
    Call<ApiResponse> getRechargeReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("ChangePassword.asmx/UpdatePassword")
    Call<ApiResponse> updatePassword(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("BalanceTransfer.asmx/BalTransfer")
    Call<ApiResponse> balanceTransfer(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * downlineMember and downlineMemberReport target the same path with the same parameters, so
     * they produce identical requests.
     */
    @GET("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downlineMember(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downlineMemberReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * Same path and parameters as getBalanceTransfer further down; the two methods build identical
     * requests.
     */
    @GET("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> getBalanceTransferReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * Same path and parameters as getBalanceReceiveReport.
     */
    @GET("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> getBalanceReceive(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> balanceRequest(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * This WalletReceiver is under BalanceTransfer.asmx; getWalletReceiverReport calls an
     * operation of the same name on a different service path.
     */
    @GET("BalanceTransfer.asmx/WalletReceiver")
    Call<ApiResponse> walletReceiver(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("update.asmx/UpdatePin")
    Call<ApiResponse> updatePin(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("BalanceReverse.asmx/BalReverse")
    Call<ApiResponse> balanceReverse(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("Balancetransferreport.asmx/WalletReceiver")
    Call<ApiResponse> getWalletReceiverReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("selectNotification.asmx/selectNotification")
    Call<ApiResponse> selectNotification(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> getBalanceTransfer(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> getBalanceReceiveReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("ForgotPassword.asmx/ResetPassword")
    Call<ApiResponse> resetPassword(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    @GET("QuickSearch.asmx/SelectRechargeReport")
    Call<ApiResponse> selectRechargeReport(@Query("Request") String requestBody, @Query("Keydata") String keyData);

    /**
     * Shares ElectricityViewPay.asmx with payBill and takes the same two query parameters.
     */
    @GET("ElectricityViewPay.asmx/ViewBill")
    Call<ApiResponse> viewBill(@Query("Request") String requestBody, @Query("Keydata") String keyData);
}
