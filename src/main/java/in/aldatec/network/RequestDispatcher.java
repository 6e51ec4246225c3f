/*
 * Sends one encoded request per screen name to the matching ApiService endpoint and routes the
 * asynchronous reply back to the presenter field registered for that screen. sendRequest picks the
 * endpoint by screen label and enqueues the call. Its callback first calls refreshScreen to stop
 * that screen's loading state, then sorts the reply by HTTP code and by the Status and Body fields
 * of ApiResponse. It hands the body to handleSuccess or handleFailure, or hands a message string
 * to showResponseMessage, showDefaultError or showErrorMessage, each a switch over the same screen
 * labels. The presenter field that a label uses must be set before the reply arrives, because
 * every switch calls into that field directly.
 */
package in.aldatec.network;

import retrofit2.Response;

import in.aldatec.Addcomplaint.AddComplaintPresenter;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.balanceTransfer.TransferPresenter;
import in.aldatec.changeMobileNumber.ChangeMobileNumberPresenter;
import in.aldatec.changePassword.ChangePasswordPresenter;
import in.aldatec.downlinelist.DownlineListPresenter;
import in.aldatec.freeUserRegistration.FreeUserRegistrationPresenter;
import in.aldatec.login.LoginPresenter;
import in.aldatec.i.NotificationListener;
import in.aldatec.purchaseReport.PurchaseReportPresenter;
import in.aldatec.recharge.RechargePresenter;
import in.aldatec.recharge.electricity.ElectricityPresenter;
import in.aldatec.report.StockReport.StockReportPresenter;
import in.aldatec.report.balanceReport.BalanceReportPresenter;
import in.aldatec.report.commissionStructure.CommissionPresenter;
import in.aldatec.report.complaintReport.ComplaintPresenter;
import in.aldatec.report.dayreport.DayReportPresenter;
import in.aldatec.report.lasttransaction.LastTransactionPresenter;
import in.aldatec.report.searchMobile.SearchNumberPresenter;
import in.aldatec.stockRequest.StockRequestPresenter;
import in.aldatec.userActivation.ActivationPresenter;
import in.aldatec.userContent.Messages;
import in.aldatec.h.DebugLogger;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RequestDispatcher {

    /**
     * Serves Login, LoginWithOTP and ForgotPassword. Login and LoginWithOTP success bodies go to
     * handleLoginResponse, while ForgotPassword success goes to handleResetPasswordResponse.
     */
    public LoginPresenter loginScreen = null;
    /**
     * Serves Operator, Recharge and LastTransactionInRecharge. Only Operator and Recharge hide its
     * loader. LastTransactionInRecharge has no case in refreshScreen or in any of the three
     * message switches, so a network failure or a non-200 code for it produces no call on this
     * presenter at all.
     */
    public RechargePresenter rechargeScreen = null;
    public FreeUserRegistrationPresenter freeUserRegistration = null;
    /**
     * Serves PurchaseReport and PurchaseReportCredit. They hit different endpoints
     * (getBalanceTransfer and getBalanceReceiveReport) but share every handler, so
     * onReportBodyResponse must accept both reply bodies.
     */
    public PurchaseReportPresenter purchaseReport = null;
    public ActivationPresenter userActivation = null;
    /**
     * Used only by the LastTransaction label. LastTransactionInRecharge calls the same endpoint
     * but routes its replies to rechargeScreen instead.
     */
    public LastTransactionPresenter lastTransaction = null;
    public ComplaintPresenter complaintReport = null;
    /**
     * Serves ChangePassword and ChangePin. They call updatePassword and updatePin respectively,
     * and both feed the same success and failure handlers.
     */
    public ChangePasswordPresenter changePassword = null;
    public SearchNumberPresenter searchMobile = null;
    public DayReportPresenter dayReport = null;
    public TransferPresenter balanceTransfer = null;
    /**
     * Its refresh step is onNoData, which runs on every reply for CheckAvailableBalance, including
     * a successful one that then goes on to onBalanceResponse.
     */
    public BalanceCheckCallback checkBalance = null;
    public DownlineListPresenter downlineList = null;
    /**
     * Serves BalanceTransReport, BalanceReceiveReport and WalletTranReport. Each calls a different
     * endpoint, and all three share parseListResponse and decryptAndShowMessage.
     */
    public BalanceReportPresenter balanceReport = null;
    public StockRequestPresenter stockRequest = null;
    /**
     * Serves Electricity (viewBill) and ElectricityBillPay (payBill). Bill details and payment
     * have separate success and failure handlers but share showMessage for errors.
     */
    public ElectricityPresenter electricity = null;
    public AddComplaintPresenter addComplaint = null;
    public CommissionPresenter commissionStructure = null;
    /**
     * Reached only through handleSuccess and handleFailure for GetNotification. There is no
     * refresh step and no message case for this label, so network failures and non-200 codes are
     * not reported to it.
     */
    public NotificationListener notificationScreen = null;
    public StockReportPresenter stockReport = null;
    public ChangeMobileNumberPresenter changeMobileNumber = null;

    /**
     * Overwritten by each sendRequest just before enqueueing. The callbacks use their own call
     * parameter, so a request already in flight still completes through the callback it was
     * enqueued with.
     */
    retrofit2.Call<ApiResponse> call;
    /**
     * Built once per dispatcher and reused for every sendRequest on this instance.
     */
    ApiService apiService;
    DebugLogger logger;

    /**
     * Every dispatcher builds its own service instance from the shared ApiService.primaryRetrofit.
     */
    public RequestDispatcher() {

        // ApiService.primaryRetrofit must already be initialised before any dispatcher is
        // constructed. create returns a proxy whose endpoint methods build a Call<ApiResponse>
        // without sending it.
        apiService = ApiService.primaryRetrofit.create(ApiService.class);
        logger = new DebugLogger();
    }

    /**
     * Runs first in both callbacks, so the loading state ends before any result or message is
     * shown, and it ends even if handling the body later throws. In onResponse this call sits
     * outside the try, so an exception thrown here is not turned into genericError.
     */
    private void refreshScreen(String screen) {

        // A String switch compares labels with equals and is case-sensitive. A label with no case
        // here, such as LastTransactionInRecharge or GetNotification, skips the refresh step
        // entirely.
        switch (screen) {

            case "Login":
                loginScreen.hideProgress();
                break;

            case "LoginWithOTP":
                loginScreen.hideProgress();
                break;

            case "ForgotPassword":
                loginScreen.hideProgress();
                break;

            case "Operator":
                rechargeScreen.hideLoader();
                break;

            case "Recharge":
                rechargeScreen.hideLoader();
                break;

            case "FreeUserRegistration":
                freeUserRegistration.hideProgress();
                break;

            case "UserActivation":
                userActivation.hideProgress();
                break;

            // For LastTransaction the refresh step is onRequestFinished(), not a hide call.
            case "LastTransaction":
                lastTransaction.onRequestFinished();
                break;

            case "DayReport":
                dayReport.hideProgress();
                break;

            case "PurchaseReport":
                purchaseReport.hideLoader();
                break;

            case "PurchaseReportCredit":
                purchaseReport.hideLoader();
                break;

            case "ChangePassword":
                changePassword.hideProgress();
                break;

            case "ChangePin":
                changePassword.hideProgress();
                break;

            // BalanceTransfer, BalanceReverse, DownLineForDropDown and ViewUser all share
            // balanceTransfer, so each of them hides that same loader.
            case "BalanceTransfer":
                balanceTransfer.hideLoader();
                break;

            case "BalanceReverse":
                balanceTransfer.hideLoader();
                break;

            case "DownLineForDropDown":
                balanceTransfer.hideLoader();
                break;

            case "CheckAvailableBalance":
                // onNoData stands in for a hide call for this presenter; it is not a sign that the
                // reply was empty.
                checkBalance.onNoData();
                break;

            case "DownLineList":
                downlineList.hideLoading();
                break;

            case "BalanceTransReport":
                balanceReport.hideLoading();
                break;

            case "BalanceReceiveReport":
                balanceReport.hideLoading();
                break;

            case "WalletTranReport":
                balanceReport.hideLoading();
                break;

            case "StockRequest":
                stockRequest.hideProgress();
                break;

            case "StockReport":
                stockReport.hideProgress();
                break;

            case "ViewUser":
                balanceTransfer.hideLoader();
                break;

            case "SearchNumber":
                searchMobile.stopLoading();
                break;

            case "Electricity":
                electricity.hideLoader();
                break;

            case "ElectricityBillPay":
                electricity.hideLoader();
                break;

            case "CommmissionStructure":
                commissionStructure.hideProgress();
                break;

            case "AddComplaint":
                // AddComplaint ends its loading state through onRequestFinished rather than a hide
                // method.
                addComplaint.onRequestFinished();
                break;

            case "ViewComplaint":
                complaintReport.hideProgress();
                break;

            case "ChangeMobileNo":
                // ChangeMobileNo ends its loading state through finishChange.
                changeMobileNumber.finishChange();
                break;

        }

    }

    /**
     * Receives the Body of an HTTP 200 reply whose Status equals SUCCESS in any letter case and
     * whose Body is not empty, and passes that string unchanged to the presenter. Anything a
     * presenter throws is caught in onResponse and shown as genericError through
     * showResponseMessage.
     */
    private void handleSuccess(String decoded, String screen) {

        switch (screen) {

            case "Login":
                loginScreen.handleLoginResponse(decoded);
                break;

            case "LoginWithOTP":
                loginScreen.handleLoginResponse(decoded);
                break;

            case "Operator":
                rechargeScreen.onOperatorResponse(decoded);
                break;

            case "Recharge":
                rechargeScreen.onRechargeResponse(decoded);
                break;

            case "FreeUserRegistration":
                freeUserRegistration.handleResponse(decoded);
                break;

            case "UserActivation":
                userActivation.handleResponse(decoded);
                break;

            // LastTransaction and LastTransactionInRecharge share the getLastTenRechargeDetails
            // endpoint. The label alone decides whether lastTransaction or rechargeScreen receives
            // the body.
            case "LastTransaction":
                lastTransaction.onResponse(decoded);
                break;

            case "LastTransactionInRecharge":
                rechargeScreen.onLastTransactionResponse(decoded);
                break;

            // dayReport receives the raw body to parse; this dispatcher does not check its shape.
            case "DayReport":
                dayReport.parseDayReport(decoded);
                break;

            case "PurchaseReport":
                purchaseReport.onReportBodyResponse(decoded);
                break;

            case "PurchaseReportCredit":
                purchaseReport.onReportBodyResponse(decoded);
                break;

            case "ChangePassword":
                changePassword.onChangePasswordResponse(decoded);
                break;

            case "ChangePin":
                changePassword.onChangePasswordResponse(decoded);
                break;

            // A successful transfer or reverse is handed to onTransferResponse with the body.
            case "BalanceTransfer":
                balanceTransfer.onTransferResponse(decoded);
                break;

            case "BalanceReverse":
                balanceTransfer.onTransferResponse(decoded);
                break;

            // DownLineForDropDown and ViewUser both feed onMemberListResponse, so that method must
            // accept both reply shapes.
            case "DownLineForDropDown":
                balanceTransfer.onMemberListResponse(decoded);
                break;

            case "CheckAvailableBalance":
                checkBalance.onBalanceResponse(decoded);
                break;

            case "DownLineList":
                downlineList.parseDownlines(decoded);
                break;

            case "BalanceTransReport":
                balanceReport.parseListResponse(decoded);
                break;

            case "BalanceReceiveReport":
                balanceReport.parseListResponse(decoded);
                break;

            case "WalletTranReport":
                balanceReport.parseListResponse(decoded);
                break;

            case "StockRequest":
                stockRequest.onResponse(decoded);
                break;

            case "StockReport":
                stockReport.parseListResponse(decoded);
                break;

            case "ViewUser":
                balanceTransfer.onMemberListResponse(decoded);
                break;

            // GetNotification success needs notificationScreen to be set, since no other field is
            // consulted for this label.
            case "GetNotification":
                notificationScreen.handleBody(decoded);
                break;

            case "SearchNumber":
                searchMobile.onResponse(decoded);
                break;

            case "Electricity":
                electricity.onBillDetailsResponse(decoded);
                break;

            case "ElectricityBillPay":
                electricity.onPaySuccess(decoded);
                break;

            case "CommmissionStructure":
                commissionStructure.parseCommissions(decoded);
                break;

            case "AddComplaint":
                addComplaint.onComplaintSuccess(decoded);
                break;

            case "ViewComplaint":
                complaintReport.parseComplaints(decoded);
                break;

            case "ChangeMobileNo":
                changeMobileNumber.onChangeResponse(decoded);
                break;

            // This case sits last in the switch, but case order does not affect dispatch, because
            // each label matches at most one case.
            case "ForgotPassword":
                loginScreen.handleResetPasswordResponse(decoded);
                break;

        }

    }

    /**
     * Runs only from onFailure, which Retrofit calls when no usable HTTP reply was obtained (a
     * network error, or an exception while building the request or converting the reply). Each
     * screen gets a fixed connectionError or genericError. LastTransactionInRecharge and
     * GetNotification have no case, so nothing is shown for them.
     */
    private void showErrorMessage(String screen) {

        switch (screen) {

            case "Login":
                loginScreen.handleError(Messages.connectionError);
                break;

            case "LoginWithOTP":
                loginScreen.handleError(Messages.connectionError);
                break;

            case "ForgotPassword":
                loginScreen.handleError(Messages.connectionError);
                break;

            case "Operator":
                rechargeScreen.showMessage(Messages.connectionError);
                break;

            case "Recharge":
                rechargeScreen.showMessage(Messages.connectionError);
                break;

            case "FreeUserRegistration":
                freeUserRegistration.showError(Messages.genericError);
                break;

            case "UserActivation":
                userActivation.showError(Messages.genericError);
                break;

            case "LastTransaction":
                lastTransaction.showMessage(Messages.connectionError);
                break;

            case "DayReport":
                dayReport.showMessage(Messages.connectionError);
                break;

            case "PurchaseReport":
                purchaseReport.showMessage(Messages.connectionError);
                break;

            case "PurchaseReportCredit":
                purchaseReport.showMessage(Messages.connectionError);
                break;

            case "ChangePassword":
                changePassword.showError(Messages.connectionError);
                break;

            case "ChangePin":
                changePassword.showError(Messages.connectionError);
                break;

            // BalanceTransfer shows connectionError on network failure, while BalanceReverse,
            // DownLineForDropDown and ViewUser on the same presenter show genericError.
            case "BalanceTransfer":
                balanceTransfer.showError(Messages.connectionError);
                break;

            case "BalanceReverse":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "DownLineForDropDown":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "CheckAvailableBalance":
                checkBalance.showMessage(Messages.genericError);
                break;

            case "DownLineList":
                downlineList.showMessage(Messages.genericError);
                break;

            case "BalanceTransReport":
                balanceReport.showMessage(Messages.connectionError);
                break;

            case "BalanceReceiveReport":
                balanceReport.showMessage(Messages.connectionError);
                break;

            case "WalletTranReport":
                balanceReport.showMessage(Messages.connectionError);
                break;

            case "StockRequest":
                stockRequest.showError(Messages.connectionError);
                break;

            case "StockReport":
                stockReport.showMessage(Messages.connectionError);
                break;

            case "ViewUser":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "SearchNumber":
                searchMobile.showMessage(Messages.genericError);
                break;

            case "Electricity":
                electricity.showMessage(Messages.genericError);
                break;

            case "ElectricityBillPay":
                electricity.showMessage(Messages.genericError);
                break;

            case "CommmissionStructure":
                commissionStructure.showErrorMessage(Messages.genericError);
                break;

            case "AddComplaint":
                addComplaint.onMessageReceived(Messages.genericError);
                break;

            case "ViewComplaint":
                complaintReport.showMessage(Messages.connectionError);
                break;

            case "ChangeMobileNo":
                changeMobileNumber.reportError(Messages.connectionError);
                break;


        }

    }

    /**
     * Called only for HTTP 200 with status exactly "FAILURE" (case-sensitive) and a non-empty
     * body. The declared crypto exceptions come from presenter methods. The caller's catch
     * shows genericError on the screen when one is thrown.
     */
    private void handleFailure(String decoded, String screen) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Each presenter method here receives the FAILURE Body unchanged and does its own decoding
        // or display. That is where the declared crypto exceptions can come from.
        switch (screen) {

            // Login failures are passed to handleFailureResponse. Changing this changes what the
            // login presenter receives on FAILURE.
            case "Login":
                loginScreen.handleFailureResponse(decoded);
                break;

            case "LoginWithOTP":
                loginScreen.handleFailureResponse(decoded);
                break;

            // Operator, Recharge, FreeUserRegistration and UserActivation send FAILURE bodies to
            // the same method used for SUCCESS. Those methods must therefore tell success from
            // failure from the body content alone.
            case "Operator":
                rechargeScreen.onOperatorResponse(decoded);
                break;

            case "Recharge":
                rechargeScreen.onRechargeResponse(decoded);
                break;

            case "FreeUserRegistration":
                freeUserRegistration.handleResponse(decoded);
                break;

            case "UserActivation":
                userActivation.handleResponse(decoded);
                break;

            // LastTransaction failures go to onFailure on lastTransaction, while
            // LastTransactionInRecharge failures go to onLastTransactionFailure on rechargeScreen.
            case "LastTransaction":
                lastTransaction.onFailure(decoded);
                break;

            case "LastTransactionInRecharge":
                rechargeScreen.onLastTransactionFailure(decoded);
                break;

            case "DayReport":
                dayReport.showDecryptedMessage(decoded);
                break;

            case "PurchaseReport":
                purchaseReport.showDecryptedMessage(decoded);
                break;

            case "PurchaseReportCredit":
                purchaseReport.showDecryptedMessage(decoded);
                break;

            case "ChangePassword":
                changePassword.onChangePasswordFailure(decoded);
                break;

            case "ChangePin":
                changePassword.onChangePasswordFailure(decoded);
                break;

            case "BalanceTransfer":
                balanceTransfer.onFailure(decoded);
                break;

            case "BalanceReverse":
                balanceTransfer.onFailure(decoded);
                break;

            case "DownLineForDropDown":
                balanceTransfer.onFailure(decoded);
                break;

            // For CheckAvailableBalance the raw FAILURE body is passed to showError, not a message
            // from Messages.
            case "CheckAvailableBalance":
                checkBalance.showError(decoded);
                break;

            case "DownLineList":
                downlineList.decryptAndShow(decoded);
                break;

            case "BalanceTransReport":
                balanceReport.decryptAndShowMessage(decoded);
                break;

            case "BalanceReceiveReport":
                balanceReport.decryptAndShowMessage(decoded);
                break;

            case "WalletTranReport":
                balanceReport.decryptAndShowMessage(decoded);
                break;

            case "StockRequest":
                stockRequest.onFailure(decoded);
                break;

            case "StockReport":
                stockReport.parseMessageResponse(decoded);
                break;

            case "ViewUser":
                balanceTransfer.onFailure(decoded);
                break;

            // GetNotification failure bodies are only passed to logRawBody. No error message is
            // shown for them.
            case "GetNotification":
                notificationScreen.logRawBody(decoded);
                break;

            case "SearchNumber":
                searchMobile.onFailure(decoded);
                break;

            case "Electricity":
                electricity.onBillDetailsFailure(decoded);
                break;

            case "ElectricityBillPay":
                electricity.onPayFailure(decoded);
                break;

            case "CommmissionStructure":
                commissionStructure.handleError(decoded);
                break;

            case "AddComplaint":
                addComplaint.onComplaintError(decoded);
                break;

            case "ViewComplaint":
                complaintReport.showDecryptedMessage(decoded);
                break;

            case "ChangeMobileNo":
                changeMobileNumber.onChangeFailure(decoded);
                break;

            // A ForgotPassword failure goes to handleResetPasswordFailure, not to the reset handler
            // used on success.
            case "ForgotPassword":
                loginScreen.handleResetPasswordFailure(decoded);
                break;

        }

    }

    /**
     * Used when the HTTP code is none of 200, 500 or 404, for example 401 or 503. Most screens get
     * genericError, but ForgotPassword, Recharge, StockReport, ViewComplaint and ChangeMobileNo
     * get connectionError. LastTransactionInRecharge and GetNotification have no case here.
     */
    private void showDefaultError(String screen) {

        switch (screen) {

            case "Login":
                loginScreen.handleError(Messages.genericError);
                break;

            case "LoginWithOTP":
                loginScreen.handleError(Messages.genericError);
                break;

            case "ForgotPassword":
                loginScreen.handleError(Messages.connectionError);
                break;

            case "Operator":
                rechargeScreen.showMessage(Messages.genericError);
                break;

            case "Recharge":
                rechargeScreen.showMessage(Messages.connectionError);
                break;

            case "FreeUserRegistration":
                freeUserRegistration.showError(Messages.genericError);
                break;

            case "UserActivation":
                userActivation.showError(Messages.genericError);
                break;

            case "LastTransaction":
                lastTransaction.showMessage(Messages.genericError);
                break;

            case "DayReport":
                dayReport.showMessage(Messages.genericError);
                break;

            case "ChangePassword":
                changePassword.showError(Messages.genericError);
                break;

            case "ChangePin":
                changePassword.showError(Messages.genericError);
                break;

            case "PurchaseReport":
                purchaseReport.showMessage(Messages.genericError);
                break;

            case "PurchaseReportCredit":
                purchaseReport.showMessage(Messages.genericError);
                break;

            case "BalanceTransfer":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "BalanceReverse":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "DownLineForDropDown":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "CheckAvailableBalance":
                checkBalance.showMessage(Messages.genericError);
                break;

            case "DownLineList":
                downlineList.showMessage(Messages.genericError);
                break;

            case "BalanceTransReport":
                balanceReport.showMessage(Messages.genericError);
                break;

            case "BalanceReceiveReport":
                balanceReport.showMessage(Messages.genericError);
                break;

            case "WalletTranReport":
                balanceReport.showMessage(Messages.genericError);
                break;

            case "StockRequest":
                stockRequest.showError(Messages.genericError);
                break;

            case "StockReport":
                stockReport.showMessage(Messages.connectionError);
                break;

            case "ViewUser":
                balanceTransfer.showError(Messages.genericError);
                break;

            case "SearchNumber":
                searchMobile.showMessage(Messages.genericError);
                break;

            case "Electricity":
                electricity.showMessage(Messages.genericError);
                break;

            case "ElectricityBillPay":
                electricity.showMessage(Messages.genericError);
                break;

            case "CommmissionStructure":
                commissionStructure.showErrorMessage(Messages.genericError);
                break;

            case "AddComplaint":
                addComplaint.onMessageReceived(Messages.genericError);
                break;

            case "ViewComplaint":
                complaintReport.showMessage(Messages.connectionError);
                break;

            case "ChangeMobileNo":
                changeMobileNumber.reportError(Messages.connectionError);
                break;



        }

    }

    /**
     * Shows a plain message string, not a body. It is either the Status text of a 200 reply that
     * matched neither body branch, or serverError, notFoundError or genericError.
     * LastTransactionInRecharge and GetNotification have no case, so these messages are dropped
     * for them.
     */
    private void showResponseMessage(String screen, String responseMessage) {

        switch (screen) {

            case "Login":
                loginScreen.handleError(responseMessage);
                break;

            case "LoginWithOTP":
                loginScreen.handleError(responseMessage);
                break;

            case "ForgotPassword":
                loginScreen.handleError(responseMessage);
                break;

            case "Operator":
                rechargeScreen.showMessage(responseMessage);
                break;

            case "Recharge":
                rechargeScreen.showMessage(responseMessage);
                break;

            case "FreeUserRegistration":
                freeUserRegistration.showError(responseMessage);
                break;

            case "UserActivation":
                userActivation.showError(responseMessage);
                break;

            case "LastTransaction":
                lastTransaction.showMessage(responseMessage);
                break;

            case "DayReport":
                dayReport.showMessage(responseMessage);
                break;

            case "ChangePassword":
                changePassword.showError(responseMessage);
                break;

            case "ChangePin":
                changePassword.showError(responseMessage);
                break;

            case "PurchaseReport":
                purchaseReport.showMessage(responseMessage);
                break;

            case "PurchaseReportCredit":
                purchaseReport.showMessage(responseMessage);
                break;

            case "BalanceTransfer":
                balanceTransfer.showError(responseMessage);
                break;

            case "BalanceReverse":
                balanceTransfer.showError(responseMessage);
                break;

            case "DownLineForDropDown":
                balanceTransfer.showError(responseMessage);
                break;

            case "CheckAvailableBalance":
                checkBalance.showMessage(responseMessage);
                break;

            case "DownLineList":
                downlineList.showMessage(responseMessage);
                break;

            case "BalanceTransReport":
                balanceReport.showMessage(responseMessage);
                break;

            case "BalanceReceiveReport":
                balanceReport.showMessage(responseMessage);
                break;

            case "WalletTranReport":
                balanceReport.showMessage(responseMessage);
                break;

            case "StockRequest":
                stockRequest.showError(responseMessage);
                break;

            case "StockReport":
                stockReport.showMessage(responseMessage);
                break;

            case "ViewUser":
                balanceTransfer.showError(responseMessage);
                break;

            case "SearchNumber":
                searchMobile.showMessage(responseMessage);
                break;

            case "Electricity":
                electricity.showMessage(responseMessage);
                break;

            case "ElectricityBillPay":
                electricity.showMessage(responseMessage);
                break;

            case "CommmissionStructure":
                commissionStructure.showErrorMessage(responseMessage);
                break;

            case "AddComplaint":
                addComplaint.onMessageReceived(responseMessage);
                break;

            case "ViewComplaint":
                complaintReport.showMessage(responseMessage);
                break;

            case "ChangeMobileNo":
                changeMobileNumber.reportError(responseMessage);
                break;


        }

    }

    // The screen name picks the endpoint; the reply is routed back to that screen's presenter.
    public void sendRequest(String encodedString, String accessToken, final String screen) {

        // screen must be one of these labels, because call is assigned only inside a case and is
        // then enqueued unconditionally.
        switch (screen) {

            case "Login":
                // Login, LoginWithOTP, ForgotPassword and FreeUserRegistration send an empty
                // string in place of accessToken, so whatever the caller passes as the token is
                // ignored for them.
                call = apiService.loginUser(encodedString, "");
                break;

            case "LoginWithOTP":
                call = apiService.loginUserWithOtp(encodedString, "");
                break;

            case "ForgotPassword":
                call = apiService.resetPassword(encodedString, "");
                break;

            case "Operator":
                call = apiService.getAllOperators(encodedString, accessToken);
                break;

            case "Recharge":
                call = apiService.recharge(encodedString, accessToken);
                break;

            case "FreeUserRegistration":
                call = apiService.freeUserRegistration(encodedString, "");
                break;

            case "UserActivation":
                call = apiService.userActivation(encodedString, accessToken);
                break;

            case "LastTransaction":
                // Same endpoint as LastTransactionInRecharge below. The label kept in the callback
                // decides which presenter receives the reply.
                call = apiService.getLastTenRechargeDetails(encodedString, accessToken);
                break;

            case "LastTransactionInRecharge":
                call = apiService.getLastTenRechargeDetails(encodedString, accessToken);
                break;

            case "DayReport":
                call = apiService.getRechargeReport(encodedString, accessToken);
                break;

            case "PurchaseReport":
                // PurchaseReport calls getBalanceTransfer, not a purchase-named endpoint, while
                // PurchaseReportCredit calls getBalanceReceiveReport.
                call = apiService.getBalanceTransfer(encodedString, accessToken);
                break;

            case "PurchaseReportCredit":
                call = apiService.getBalanceReceiveReport(encodedString, accessToken);
                break;

            case "ChangePassword":
                call = apiService.updatePassword(encodedString, accessToken);
                break;

            case "BalanceTransfer":
                call = apiService.balanceTransfer(encodedString, accessToken);
                break;

            case "DownLineForDropDown":
                call = apiService.downlineMember(encodedString, accessToken);
                break;

            case "CheckAvailableBalance":
                call = apiService.selectBalance(encodedString, accessToken);
                break;

            case "DownLineList":
                // DownLineList sends an empty request string, as GetNotification and
                // CommmissionStructure also do, so encodedString is ignored for these three
                // labels.
                call = apiService.downlineMemberReport("", accessToken);
                break;

            case "BalanceTransReport":
                call = apiService.getBalanceTransferReport(encodedString, accessToken);
                break;

            case "BalanceReceiveReport":
                call = apiService.getBalanceReceive(encodedString, accessToken);
                break;

            case "WalletTranReport":
                call = apiService.getWalletReceiverReport(encodedString, accessToken);
                break;

            case "StockRequest":
                call = apiService.balanceRequest(encodedString, accessToken);
                break;

            case "StockReport":
                call = apiService.requestReport(encodedString, accessToken);
                break;

            case "ViewUser":
                call = apiService.walletReceiver(encodedString, accessToken);
                break;

            case "ChangePin":
                call = apiService.updatePin(encodedString, accessToken);
                break;

            case "BalanceReverse":
                call = apiService.balanceReverse(encodedString, accessToken);
                break;

            case "SearchNumber":
                call = apiService.selectRechargeReport(encodedString, accessToken);
                break;

            case "GetNotification":
                call = apiService.selectNotification("", accessToken);
                break;

            case "Electricity":
                call = apiService.viewBill(encodedString, accessToken);
                break;

            case "ElectricityBillPay":
                call = apiService.payBill(encodedString, accessToken);
                break;

            case "CommmissionStructure":
                call = apiService.getCommissionReport("", accessToken);
                break;

            case "AddComplaint":
                call = apiService.insertComplaint(encodedString, accessToken);
                break;

            case "ViewComplaint":
                call = apiService.getComplaintReport(encodedString, accessToken);
                break;

            case "ChangeMobileNo":
                call = apiService.updateMobileNo(encodedString, accessToken);
                break;

        }

        // enqueue returns immediately, and Retrofit later runs exactly one of onResponse or
        // onFailure for this request. Both callbacks read the final screen parameter, not the
        // shared call field.
        call.enqueue(new retrofit2.Callback<ApiResponse>() {

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                // Runs before the code is even checked, so every HTTP outcome, including 500 and
                // 404, ends the loading state.
                refreshScreen(screen);

                logger.log("onResponseCode", "" + response.code());

                try {

                    // Only 200 counts as a reply with content. Other 2xx codes such as 201 fall
                    // through to showDefaultError.
                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // SUCCESS is matched in any letter case, and the Body must not be empty. A
                        // null response.body(), Status or Body throws NullPointerException here,
                        // which the catch below turns into genericError.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.body().getBody().equalsIgnoreCase("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            logger.log("onResponseSStatus", response.body().getStatus());
                            handleSuccess(response.body().getBody(), screen);

                        } else if (response.body().getStatus().equals("FAILURE")
                                && !response.body().getBody().equals("")) {

                            // Reached only when Status is exactly FAILURE with a non-empty Body.
                            // For example, Status Failure with Body x skips this branch and ends
                            // in the else below.
                            logger.log("onResponseFBody", response.body().getBody());
                            logger.log("onResponseFStatus", response.body().getStatus());
                            handleFailure(response.body().getBody(), screen);

                        } else {

                            // Here the Status text itself becomes the message. Example: Status
                            // SUCCESS with Body "" shows SUCCESS, Status FAILURE with Body ""
                            // shows FAILURE, and Status Failure with any Body shows Failure.
                            String responseMessage = response.body().getStatus();
                            showResponseMessage(screen, responseMessage);

                        }

                    } else if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {

                        // A 500 reply never reads the body; every screen gets serverError through
                        // its message method.
                        showResponseMessage(screen, Messages.serverError);

                    } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {

                        // A 404 reply also ignores the body and shows notFoundError.
                        showResponseMessage(screen, Messages.notFoundError);

                    } else {

                        // Any other code gets the per-screen fixed error chosen by
                        // showDefaultError.
                        showDefaultError(screen);

                    }

                } catch (Exception e) {

                    // Catches anything thrown while reading the reply or inside a presenter
                    // handler, including the crypto exceptions declared by handleFailure. The
                    // screen then shows genericError instead.
                    e.printStackTrace();
                    showResponseMessage(screen, Messages.genericError);

                }

            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {

                // Ends the loading state first, as onResponse does. The message comes from
                // showErrorMessage, because no Status or Body exists on this path.
                refreshScreen(screen);
                logger.log("onFailure", t.toString());
                showErrorMessage(screen);

            }

        });

    }

}
