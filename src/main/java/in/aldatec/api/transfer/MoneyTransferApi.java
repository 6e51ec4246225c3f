/*
 * Defines the money-transfer web service as a Retrofit interface, together with the shared HTTP
 * client and Retrofit instance. BeneficiaryRegistrar, MoneyTransferService and UserDetailsFetcher
 * create their service from these. Each method maps to one GET endpoint under the base URL and
 * passes its arguments as query parameters, with the token always sent as Keydata. Gson parses
 * every reply into TransferResponse.
 */
package in.aldatec.api.transfer;

import okhttp3.OkHttpClient;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Retrofit;
import in.aldatec.userContent.ApiUrls;

import java.util.concurrent.TimeUnit;

public interface MoneyTransferApi {

    /**
     * Interface fields are implicitly public static final. This client and the Retrofit instance
     * below are therefore built once, when the interface is first initialized, and every request
     * shares them. Connect, write and read may each take up to 50 seconds.
     */
    final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS).readTimeout(50, TimeUnit.SECONDS).build();
    /**
     * Retrofit requires the base URL to end with a slash. The relative paths below have no leading
     * slash, so they are appended to that URL.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(client)
            .build();

    @GET("MoneyTransfer.asmx/GetBanks")
    retrofit2.Call<TransferResponse> getBanks(@Query("Keydata") String token);

    /**
     * Retrofit URL-encodes the Request and Keydata values before adding them to the query string.
     * Endpoint paths must match the server's names exactly, including letter case.
     */
    @GET("MoneyTransfer.asmx/GetUserDetails")
    retrofit2.Call<TransferResponse> getUserDetails(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    retrofit2.Call<TransferResponse> registerSender(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/BeneficiaryRegistration")
    retrofit2.Call<TransferResponse> registerBeneficiary(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/VerifyOTP")
    retrofit2.Call<TransferResponse> verifyOtp(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/GetBankDetailsByIFSC")
    retrofit2.Call<TransferResponse> getBankDetailsByIfsc(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/DeleteBeneficiary")
    retrofit2.Call<TransferResponse> deleteBeneficiary(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/Transfer")
    retrofit2.Call<TransferResponse> transfer(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/TransactionDetails")
    retrofit2.Call<TransferResponse> getTransactionDetails(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/VerifyAccount")
    retrofit2.Call<TransferResponse> verifyAccount(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/UpdateVerifyFlag")
    retrofit2.Call<TransferResponse> updateVerifyFlag(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/SendOTPRefund")
    retrofit2.Call<TransferResponse> sendOtpRefund(@Query("Request") String value, @Query("Keydata") String token);

    @GET("MoneyTransfer.asmx/VerifyOTPRefund")
    retrofit2.Call<TransferResponse> verifyOtpRefund(@Query("Request") String value, @Query("Keydata") String token);
}
