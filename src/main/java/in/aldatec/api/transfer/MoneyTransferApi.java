package in.aldatec.api.transfer;

import b.w;

import d.b.f;
import d.b.s;
import d.q;
import in.aldatec.userContent.ApiUrls;

import java.util.concurrent.TimeUnit;

/**
 * Shared client and Retrofit instance; every method is a GET whose inputs go as query parameters.
 */
public interface MoneyTransferApi {

    /**
     * Connect, read and write timeouts are each 50 seconds, so a stalled request waits up to that
     * long before the failure callback.
     */
    final w client = new w.a_2().a(50, TimeUnit.SECONDS)
            .c(50, TimeUnit.SECONDS).b(50, TimeUnit.SECONDS).a();
    /**
     * Built once when the interface is first used and shared by every caller; the base URL is
     * fixed at that moment.
     */
    q retrofit = new q.a_2()
            .a(ApiUrls.BASE_URL)
            .a(d.a.a.a_2.a())
            .a(client)
            .a();

    @f(a = "MoneyTransfer.asmx/GetBanks")
    d.c_2<TransferResponse> getBanks(@s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/GetUserDetails")
    d.c_2<TransferResponse> getUserDetails(@s(a = "Request") String value, @s(a = "Keydata") String token);

    /**
     * Path spelling must match the server exactly; renaming it breaks registration.
     */
    @f(a = "MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    d.c_2<TransferResponse> registerSender(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/BeneficiaryRegistration")
    d.c_2<TransferResponse> registerBeneficiary(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/VerifyOTP")
    d.c_2<TransferResponse> verifyOtp(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/GetBankDetailsByIFSC")
    d.c_2<TransferResponse> getBankDetailsByIfsc(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/DeleteBeneficiary")
    d.c_2<TransferResponse> deleteBeneficiary(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/Transfer")
    d.c_2<TransferResponse> transfer(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/TransactionDetails")
    d.c_2<TransferResponse> getTransactionDetails(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/VerifyAccount")
    d.c_2<TransferResponse> verifyAccount(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/UpdateVerifyFlag")
    d.c_2<TransferResponse> updateVerifyFlag(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/SendOTPRefund")
    d.c_2<TransferResponse> sendOtpRefund(@s(a = "Request") String value, @s(a = "Keydata") String token);

    @f(a = "MoneyTransfer.asmx/VerifyOTPRefund")
    d.c_2<TransferResponse> verifyOtpRefund(@s(a = "Request") String value, @s(a = "Keydata") String token);
}
