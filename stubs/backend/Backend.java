// Stand-in for the app's backend web service: its state (users, wallets, recharges, transfers, stock
// requests, complaints, money-transfer senders, beneficiaries and transfers) and one handler per path,
// seeded from seed.json. Every reply is worked out from that state and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

class Backend {

    static final String ADMIN = "Admin", MASTER = "MasterDistributor", DISTRIBUTOR = "Distributor",
            RETAILER = "Retailer", ACCOUNT = "Account";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final String[] DATE_FORMATS = {"dd/MM/yyyy", "ddMMyyyy", "dd-MM-yyyy", "dd MMMM yyyy",
            "dd MMM yyyy", "yyyy-MM-dd"};

    /** A rule the request broke; its message is the FAILURE body. */
    static class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    interface Handler {
        Object run(JsonObject request, User caller) throws Fail;
    }

    static class Route {
        final boolean token;
        final Handler handler;

        Route(boolean token, Handler handler) {
            this.token = token;
            this.handler = handler;
        }
    }

    static class User {
        int id, parentId;
        String marsId, userName, password, pin, name, mobile, email, type;
        double balance;
        boolean firstLogin, otpLogin;
        List<String> devices = new ArrayList<>();
        transient String token, otp;
    }

    /** One kept record: who made it, when, its state, and the row the app reads. */
    static class Rec {
        final int owner;
        final LocalDateTime at = LocalDateTime.now();
        String state;
        final JsonObject row;

        Rec(int owner, String state, JsonObject row) {
            this.owner = owner;
            this.state = state;
            this.row = row;
        }
    }

    static class Seed {
        List<User> users;
        List<JsonObject> operators, commissions, banks, consumers, notifications, senders, beneficiaries;
        double dmtChargePercent, dmtMinCharge;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Seed seed;
    private final List<Rec> journal = new ArrayList<>(), recharges = new ArrayList<>(), moves = new ArrayList<>(),
            stocks = new ArrayList<>(), complaints = new ArrayList<>(), senders = new ArrayList<>(),
            beneficiaries = new ArrayList<>(), transfers = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>(), outbox = new HashMap<>();
    private int nextId = 1000;

    Backend() {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (User u : seed.users) {
            users.put(u.id, u);
        }
        for (JsonObject s : seed.senders) {
            senders.add(new Rec(0, "ACTIVE", s));
        }
        for (JsonObject b : seed.beneficiaries) {
            beneficiaries.add(new Rec(b.get("SenderID").getAsInt(), "ACTIVE", b));
        }
        on("LoginUser.asmx/SelectUser", false, (q, u) -> login(q, false));
        on("LoginUser.asmx/SelectUserWithOTP", false, (q, u) -> login(q, true));
        on("ForgotPassword.asmx/ResetPassword", false, this::resetPassword);
        on("FreeUserRegistration.asmx/UserRegistration", false, (q, u) -> addUser(q, null));
        on("UserActivation.asmx/UserRegistration", true, this::addUser);
        on("LoginUser.asmx/SelectBalance", true, (q, u) -> list(row("CurrentBalance", u.balance)));
        on("selectNotification.asmx/selectNotification", true, (q, u) -> seed.notifications);
        on("androidrecharge.asmx/AllOperator", true, this::operators);
        on("AndroidRecharge.ASMX/Recharge", true, this::recharge);
        on("LastTenRechargeDetails.asmx/LastTenRechargeReport", true, this::lastTen);
        on("DateWiseReport.asmx/RechargeReport", true, (q, u) -> found(rows(range(recharges, q, mine(u)))));
        on("QuickSearch.asmx/SelectRechargeReport", true, this::searchNumber);
        on("ElectricityViewPay.asmx/ViewBill", true, this::viewBill);
        on("ElectricityViewPay.asmx/PayBill", true, this::payBill);
        on("BalanceTransfer.asmx/BalTransfer", true, (q, u) -> transfer(q, u, false));
        on("BalanceReverse.asmx/BalReverse", true, (q, u) -> transfer(q, u, true));
        on("BalanceTransfer.asmx/WalletReceiver", true, this::findByMobile);
        on("DownlineReport.asmx/DownlineMember", true, this::downline);
        on("BalanceTransferReport.asmx/BalanceTransfer", true, (q, u) -> ledger(q, u, true, false, null));
        on("BalanceTransferReport.asmx/BalanceReceive", true, (q, u) -> ledger(q, u, false, true, null));
        on("Balancetransferreport.asmx/WalletReceiver", true, (q, u) -> ledger(q, u, true, true, "W"));
        on("BalanceRequest.asmx/BalRequest", true, this::stockRequest);
        on("BalanceRequest.asmx/RequestReport", true, (q, u) -> found(rows(range(stocks, q,
                r -> r.owner == u.id || r.row.get("RequestToID").getAsInt() == u.id))));
        on("Complaint.asmx/ComplaintInsert", true, this::complaint);
        on("Complaint.asmx/ComplaintReport", true, (q, u) -> {
            List<JsonObject> found = rows(range(complaints, q, mine(u)));
            if (found.isEmpty()) {
                throw new Fail("No Complaint Found");
            }
            return found;
        });
        on("CommisionStructure.asmx/SelectCommissionReport", true, this::commissions);
        on("ChangeMobileNo.asmx/UpdateMobileNo", true, this::changeMobile);
        on("ChangePassword.asmx/UpdatePassword", true, this::changePassword);
        on("update.asmx/UpdatePin", true, this::changePin);
        on("SalesSummaryReport.asmx/GetSalesSummery", true, this::salesSummary);
        on("MoneyTransfer.asmx/CheckDefaultIFSC", true,
                (q, u) -> bank(s(q, "IFSCCode", "IFSC"), true) != null ? "Found" : "Not Found");
        on("MoneyTransfer.asmx/GetBanks", true, this::banks);
        on("MoneyTransfer.asmx/GetUserDetails", true, this::senderDetails);
        on("MoneyTransfer.asmx/SendertBeneficiaryRegistration", true, (q, u) -> addBeneficiary(q, u, true));
        on("MoneyTransfer.asmx/BeneficiaryRegistration", true, (q, u) -> addBeneficiary(q, u, false));
        on("MoneyTransfer.asmx/VerifyOTP", true, this::verifyOtp);
        on("MoneyTransfer.asmx/GetBankDetailsByIFSC", true, this::branch);
        on("MoneyTransfer.asmx/DeleteBeneficiary", true, this::deleteBeneficiary);
        on("MoneyTransfer.asmx/VerifyAccount", true, this::verifyAccount);
        on("MoneyTransfer.asmx/UpdateVerifyFlag", true, this::updateVerifyFlag);
        on("MoneyTransfer.asmx/Transfer", true, this::moneyTransfer);
        on("MoneyTransfer.asmx/TransactionDetails", true, (q, u) -> rows(range(transfers, q, r -> r.owner == u.id)));
        on("MoneyTransfer.asmx/SendOTPRefund", true, this::sendRefundOtp);
        on("MoneyTransfer.asmx/VerifyOTPRefund", true, this::refund);
    }

    private void on(String path, boolean token, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(token, handler));
    }

    Route route(String path) {
        return routes.get(path.toLowerCase(Locale.ROOT));
    }

    /** Runs one call: checks the token when the path needs one, then answers with text or JSON. */
    synchronized String call(Route route, String request, String keydata) throws Fail {
        User caller = null;
        if (route.token) {
            JsonObject key = parse(keydata);
            caller = users.get(toInt(s(key, "UserID")));
            if (caller == null || caller.token == null || !caller.token.equals(s(key, "Token"))) {
                throw new Fail("Invalid Token");
            }
        }
        Object reply = route.handler.run(parse(request), caller);
        return reply instanceof String ? (String) reply : gson.toJson(reply);
    }

    synchronized String lastSms(String mobile) {
        return outbox.get(mobile);
    }

    // ---- login, users

    private Object login(JsonObject q, boolean withOtp) throws Fail {
        User u = null;
        for (User x : users.values()) {
            if (x.userName.equalsIgnoreCase(s(q, "UserName"))) {
                u = x;
            }
        }
        // Login failures are read as {"body": text}
        if (u == null) {
            throw new Fail(row("body", "Invalid User").toString());
        }
        if (!u.password.equals(s(q, "Password"))) {
            throw new Fail(row("body", "Invalid Password").toString());
        }
        String device = s(q, "IpAddress");
        if (withOtp) {
            if (u.otp == null || !u.otp.equals(s(q, "OTP"))) {
                throw new Fail(row("body", "Invalid OTP").toString());
            }
            u.otp = null;
            u.devices.add(device);
        } else if (u.otpLogin && !u.devices.contains(device)) {
            u.otp = otp();
            // The app reads the OTP as the text after ":" without its last character (login/IncommingOTP)
            sms(u.mobile, "Your login OTP is:" + u.otp + ".");
            return "OTP sent on your contact number " + u.mobile.replaceAll(".(?=....)", "*");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        User parent = users.get(u.parentId);
        return list(row("UserID", u.id, "Token", u.token, "UserName", u.userName, "Name", u.name,
                "EmailID", u.email, "UserType", u.type, "MarsID", u.marsId, "MobileNumber", u.mobile,
                "ParentID", u.parentId, "ParentName", parent == null ? "" : parent.userName,
                "ParentMobileNumber", parent == null ? "" : parent.mobile, "CurrentBalance", u.balance,
                "IsInitialPassword", !u.firstLogin));
    }

    private Object resetPassword(JsonObject q, User none) throws Fail {
        User u = byMobile(s(q, "MobileNo"));
        if (u == null) {
            throw new Fail("Mobile number is not registered");
        }
        u.password = "pw" + otp();
        u.firstLogin = true;
        sms(u.mobile, "Your new password for " + u.userName + " is " + u.password);
        return "A new password has been sent to " + u.mobile;
    }

    /** Free registration (no caller: a retailer under the admin) or user activation under the caller. */
    private Object addUser(JsonObject q, User caller) throws Fail {
        String mobile = s(q, "MobileNo", "MobileNumber", "Mobile");
        String name = (s(q, "FirstName") + " " + s(q, "LastName")).trim();
        name = name.isEmpty() ? s(q, "Name", "ProprietorName") : name;
        if (name.isEmpty()) {
            throw new Fail("Registration failed: enter the name");
        }
        if (!mobile.matches("\\d{10}") || byMobile(mobile) != null) {
            throw new Fail("Registration failed: mobile number is invalid or already registered");
        }
        User u = new User();
        u.id = ++nextId;
        u.marsId = s(q, "MarsID", "MarsId").isEmpty() ? "MR" + u.id : s(q, "MarsID", "MarsId");
        for (User x : users.values()) {
            if (x.marsId.equalsIgnoreCase(u.marsId)) {
                throw new Fail("Registration failed: Mars ID " + u.marsId + " is already in use");
            }
        }
        if (caller == null) {
            u.parentId = users.values().stream().filter(x -> ADMIN.equals(x.type)).findFirst().get().id;
            u.type = RETAILER;
            u.password = s(q, "Password");
            if (u.password.isEmpty()) {
                throw new Fail("Registration failed: enter a password");
            }
        } else {
            User top = ACCOUNT.equals(caller.type) ? users.get(caller.parentId) : caller;
            u.type = ADMIN.equals(top.type) ? MASTER : MASTER.equals(top.type) ? DISTRIBUTOR
                    : DISTRIBUTOR.equals(top.type) ? RETAILER : null;
            if (u.type == null) {
                throw new Fail("Activation failed: a " + caller.type + " cannot add users");
            }
            u.parentId = top.id;
            u.password = "pw" + otp();
            u.firstLogin = true;
        }
        u.userName = mobile;
        u.mobile = mobile;
        u.name = name;
        u.email = s(q, "EmailID", "EmailId", "Email");
        u.pin = s(q, "Pin", "PIN").isEmpty() ? "1234" : s(q, "Pin", "PIN");
        users.put(u.id, u);
        if (caller == null) {
            return "Registration successful. Your user name is " + mobile;
        }
        sms(mobile, "Welcome " + name + ": user name " + mobile + ", password " + u.password);
        return "User " + name + " activated as " + u.type + " (" + u.marsId + "); login details sent to " + mobile;
    }

    private Object downline(JsonObject q, User u) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (User x : users.values()) {
            if (x != u && under(x.id, u)) {
                out.add(member(x));
            }
        }
        return found(out, "No Downline Member Found");
    }

    private Object findByMobile(JsonObject q, User u) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (User x : users.values()) {
            if (x.mobile.equals(s(q, "MobileNumber", "MobileNo"))) {
                out.add(member(x));
            }
        }
        return found(out, "User not found");
    }

    private JsonObject member(User x) {
        return row("UserID", x.id, "UserName", x.userName, "Name", x.name, "MobileNumber", x.mobile,
                "MarsID", x.marsId, "UserType", x.type, "ParentID", x.parentId, "CurrentBalance", x.balance);
    }

    private Object changeMobile(JsonObject q, User u) throws Fail {
        String mobile = s(q, "MobileNo");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Enter a valid 10 digit mobile number");
        }
        if (byMobile(mobile) != null) {
            throw new Fail("Mobile number " + mobile + " is already registered");
        }
        u.mobile = mobile;
        return "Mobile number changed to " + mobile;
    }

    private Object changePassword(JsonObject q, User u) throws Fail {
        if (!u.password.equals(s(q, "OldPassword"))) {
            throw new Fail("Old password is wrong");
        }
        if (s(q, "NewPassword").isEmpty()) {
            throw new Fail("Enter the new password");
        }
        u.password = s(q, "NewPassword");
        u.firstLogin = false;
        return "Password changed successfully";
    }

    private Object changePin(JsonObject q, User u) throws Fail {
        if (!u.pin.equals(s(q, "OldPin", "OldPassword"))) {
            throw new Fail("Old PIN is wrong");
        }
        String pin = s(q, "NewPin", "NewPassword");
        if (!pin.matches("\\d{4,6}")) {
            throw new Fail("PIN must be 4 to 6 digits");
        }
        u.pin = pin;
        return "PIN changed successfully";
    }

    // ---- recharges and bills

    private Object operators(JsonObject q, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject op : seed.operators) {
            String service = s(q, "ServiceID", "ServiceId");
            if (service.isEmpty() || service.equals(s(op, "ServiceID"))) {
                out.add(op);
            }
        }
        return out;
    }

    private JsonObject operator(String code) throws Fail {
        for (JsonObject op : seed.operators) {
            if (s(op, "OperatorID").equalsIgnoreCase(code)) {
                return op;
            }
        }
        throw new Fail("Select a valid operator");
    }

    private Object recharge(JsonObject q, User u) throws Fail {
        JsonObject op = operator(s(q, "OperatorId"));
        String number = s(q, "ConsumerNo");
        boolean phone = "1".equals(s(op, "ServiceID")) || "4".equals(s(op, "ServiceID"));
        if (!number.matches(phone ? "\\d{10}" : "\\d{6,16}")) {
            throw new Fail("Invalid consumer number " + number);
        }
        return sale(u, op, number, amount(q), "Recharge");
    }

    /** Debits the caller the amount less its commission and records the sale. */
    private String sale(User u, JsonObject op, String number, double amount, String what) throws Fail {
        double rate = 0;
        for (JsonObject c : seed.commissions) {
            if (s(c, "OperatorID").equals(s(op, "OperatorID"))) {
                rate = toDouble(s(c, RETAILER.equals(u.type) ? "RetailerCommission" : "DistCommission"));
            }
        }
        double discount = RETAILER.equals(u.type) || DISTRIBUTOR.equals(u.type) || MASTER.equals(u.type)
                ? r2(amount * rate / 100) : 0;
        double opening = u.balance;
        debit(u, r2(amount - discount), "SALE");
        int id = ++nextId;
        add(recharges, u.id, "SUCCESS", row("TransactionID", "RC" + id, "RechargeID", id,
                "ConsumerNumber", number, "OperatorName", s(op, "OperatorName"), "ServiceID", s(op, "ServiceID"),
                "Amount", amount, "DiscountAmount", discount, "OpeningBalance", opening,
                "ClosingBalance", u.balance, "STATUS", "SUCCESS", "Status", "SUCCESS"), "DOC");
        return what + " of Rs " + money(amount) + " for " + number + " (" + s(op, "OperatorName")
                + ") successful. Txn ID RC" + id + ", balance Rs " + money(u.balance);
    }

    private Object lastTen(JsonObject q, User u) throws Fail {
        List<JsonObject> out = rows(range(recharges, new JsonObject(), mine(u)));
        return out.subList(0, Math.min(10, out.size()));
    }

    private Object searchNumber(JsonObject q, User u) throws Fail {
        String number = s(q, "ConsumerNo");
        return found(rows(range(recharges, new JsonObject(),
                mine(u).and(r -> s(r.row, "ConsumerNumber").contains(number)))));
    }

    private JsonObject consumer(String number) throws Fail {
        for (JsonObject c : seed.consumers) {
            if (s(c, "ConsumerNo").equals(number)) {
                return c;
            }
        }
        throw new Fail("Consumer number " + number + " not found");
    }

    private Object viewBill(JsonObject q, User u) throws Fail {
        JsonObject c = consumer(s(q, "ConsumerNo"));
        double due = c.get("BillAmount").getAsDouble();
        return row("consumerNumber", s(c, "ConsumerNo"), "ConsumerName", s(c, "ConsumerName"),
                "billingUnit", s(c, "BillingUnit"), "processiongCycle", s(c, "ProcessingCycle"),
                "billAmounts", due > 0 ? money(due) : "");
    }

    private Object payBill(JsonObject q, User u) throws Fail {
        JsonObject c = consumer(s(q, "ConsumerNo"));
        JsonObject op = operator(s(q, "OperatorId"));
        if (!s(op, "OperatorID").equals(s(c, "OperatorID"))) {
            throw new Fail("Consumer number " + s(c, "ConsumerNo") + " is not a " + s(op, "OperatorName") + " consumer");
        }
        double amount = amount(q);
        String text = sale(u, op, s(c, "ConsumerNo"), amount, "Bill payment");
        c.addProperty("BillAmount", r2(Math.max(0, c.get("BillAmount").getAsDouble() - amount)));
        return text;
    }

    private Object commissions(JsonObject q, User u) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : seed.commissions) {
            out.add(row("ServiceName", s(c, "ServiceName"), "OperatorName", s(operator(s(c, "OperatorID")), "OperatorName"),
                    "RetailerCommission", s(c, "RetailerCommission"), "DistCommission", s(c, "DistCommission")));
        }
        return out;
    }

    // ---- wallet transfers, reports, stock requests, complaints

    private Object transfer(JsonObject q, User u, boolean reverse) throws Fail {
        String type = reverse ? "RE" : s(q, "Type").isEmpty() ? "T" : s(q, "Type").toUpperCase(Locale.ROOT);
        User from = s(q, "SenderID").matches("\\d+") ? user(s(q, "SenderID")) : u;
        User to = user(s(q, "ReceiverID"));
        double amount = amount(q);
        if (from == to) {
            throw new Fail("Self transfer is not allowed");
        }
        if (reverse ? !under(from.id, u) || to.id != from.parentId
                : "W".equals(type) ? from != u
                : !under(to.id, u) || from != u && !(ADMIN.equals(u.type) && to.parentId == from.id && under(from.id, u))) {
            throw new Fail(reverse ? "You can reverse only from your downline" : "Member is not in your downline");
        }
        double fromOpening = from.balance, toOpening = to.balance;
        debit(from, amount, type);
        credit(to, amount, type);
        int id = ++nextId;
        add(moves, u.id, type, row("TransactionID", "BT" + id, "Type", type, "Amount", amount,
                "SenderID", from.id, "SenderName", from.userName, "Sender", from.userName, "SenderMarsID", from.marsId,
                "ReceiverID", to.id, "ReceiverName", to.userName, "Receiver", to.userName, "ReceiverMarsID", to.marsId,
                "SenderOpeningBalance", fromOpening, "SenderClosingBalance", from.balance,
                "ReceiverOpeningBalance", toOpening, "ReceiverClosingBalance", to.balance), "Date", "DOC");
        return "Rs " + money(amount) + (reverse ? " reversed from " : " transferred from ") + from.userName
                + " to " + to.userName + ". Txn ID BT" + id;
    }

    /** Wallet ledger rows of the caller as sender and/or receiver, with the caller's side's balances. */
    private Object ledger(JsonObject q, User u, boolean sent, boolean received, String type) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (Rec r : range(moves, q, r -> type == null || type.equals(r.state))) {
            boolean mineSent = sent && r.row.get("SenderID").getAsInt() == u.id;
            if (mineSent || received && r.row.get("ReceiverID").getAsInt() == u.id) {
                JsonObject o = r.row.deepCopy();
                String side = mineSent ? "Sender" : "Receiver";
                o.add("OpeningBalance", o.get(side + "OpeningBalance"));
                o.add("ClosingBalance", o.get(side + "ClosingBalance"));
                out.add(o);
            }
        }
        return found(out);
    }

    private Object stockRequest(JsonObject q, User u) throws Fail {
        double amount = amount(q);
        User parent = users.get(u.parentId);
        if (parent == null) {
            throw new Fail("There is no upline to request stock from");
        }
        if (s(q, "PayMode").isEmpty()) {
            throw new Fail("Select the payment mode");
        }
        int id = ++nextId;
        add(stocks, u.id, "Pending", row("BillNo", "SR" + id, "RequestFrom", u.userName, "RequestTo", parent.userName,
                "RequestToID", parent.id, "Amount", amount, "PayMode", s(q, "PayMode"), "BankName", s(q, "BankName"),
                "UTRNo", s(q, "UTRNo"), "Remark", s(q, "Remark"), "Status", "Pending"), "Date");
        return "Stock request SR" + id + " of Rs " + money(amount) + " sent to " + parent.userName;
    }

    private Object complaint(JsonObject q, User u) throws Fail {
        String txn = s(q, "TransactionNumber");
        Rec recharge = null;
        for (Rec r : recharges) {
            if (r.owner == u.id && s(r.row, "TransactionID").equalsIgnoreCase(txn)) {
                recharge = r;
            }
        }
        if (!txn.isEmpty() && recharge == null) {
            throw new Fail("Transaction " + txn + " not found");
        }
        if (s(q, "Subject").isEmpty()) {
            throw new Fail("Select the complaint subject");
        }
        int id = ++nextId;
        add(complaints, u.id, "Open", row("ComplaintID", id, "Subject", s(q, "Subject"),
                "Description", s(q, "Description"), "Operator", s(q, "Operator"),
                "ConsumerNumber", recharge == null ? s(q, "CustomerNumber") : s(recharge.row, "ConsumerNumber"),
                "RechargeID", recharge == null ? 0 : recharge.row.get("RechargeID").getAsInt(),
                "Amount", recharge == null ? 0.0 : recharge.row.get("Amount").getAsDouble(),
                "STATUS", "Open", "Status", "Open"), "DOC");
        return "Complaint registered. Complaint ID CP" + id;
    }

    /** Sums the member's journal and sales over the range. */
    private Object salesSummary(JsonObject q, User u) throws Fail {
        User m = user(s(q, "UserID"));
        if (m != u && !under(m.id, u)) {
            throw new Fail("Member is not in your downline");
        }
        LocalDateTime from = day(s(q, "FromDate"), LocalDate.now()).atStartOfDay();
        LocalDateTime to = day(s(q, "ToDate"), LocalDate.now()).plusDays(1).atStartOfDay();
        double opening = m.balance, closing = m.balance, receive = 0, transfer = 0, reverse = 0, refund = 0;
        double sales = 0, commission = 0;
        for (Rec r : journal) {
            if (r.owner != m.id) {
                continue;
            }
            double delta = r.row.get("Delta").getAsDouble();
            opening -= r.at.isBefore(from) ? 0 : delta;
            closing -= r.at.isBefore(to) ? 0 : delta;
            if (!r.at.isBefore(from) && r.at.isBefore(to)) {
                boolean wallet = "T".equals(r.state) || "W".equals(r.state);
                receive += wallet && delta > 0 ? delta : 0;
                transfer += wallet && delta < 0 ? -delta : 0;
                reverse += "RE".equals(r.state) ? Math.abs(delta) : 0;
                refund += "REFUND".equals(r.state) ? delta : 0;
            }
        }
        for (Rec r : recharges) {
            if (r.owner == m.id && !r.at.isBefore(from) && r.at.isBefore(to)) {
                sales += r.row.get("Amount").getAsDouble();
                commission += r.row.get("DiscountAmount").getAsDouble();
            }
        }
        User up = users.get(m.parentId);
        return list(row("UserID", m.id, "MarsID", m.marsId, "name", m.name, "mobileno", m.mobile, "ROLE", m.type,
                "upline", up == null ? "" : up.name, "uplinemobileno", up == null ? "" : up.mobile,
                "opbalance", r2(opening), "clbalance", r2(closing), "receiveBalance", r2(receive),
                "transferBalance", r2(transfer), "reverseBalance", r2(reverse), "refund", r2(refund),
                "sales", r2(sales), "commissionValue", r2(commission)));
    }

    // ---- money transfer

    /** The bank whose default IFSC is given (exact), or whose IFSC prefix the code has. */
    private JsonObject bank(String ifsc, boolean exact) {
        for (JsonObject b : seed.banks) {
            if (exact ? s(b, "IFSC").equalsIgnoreCase(ifsc)
                    : ifsc.length() >= 4 && s(b, "IFSC").regionMatches(true, 0, ifsc, 0, 4)) {
                return b;
            }
        }
        return null;
    }

    private Object banks(JsonObject q, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : seed.banks) {
            out.add(row("Bank", s(b, "Bank"), "IFSC", s(b, "IFSC")));
        }
        return out;
    }

    private Object branch(JsonObject q, User u) throws Fail {
        JsonObject b = bank(s(q, "IFSC"), false);
        for (JsonElement e : b == null ? new ArrayList<JsonElement>() : b.getAsJsonArray("Branches")) {
            JsonObject br = e.getAsJsonObject();
            if (s(br, "IFSC").equalsIgnoreCase(s(q, "IFSC"))) {
                return row("Response", "SUCCESS", "BankBranchDetails", gson.toJson(list(row("BankName", s(b, "Bank"),
                        "BranchName", s(br, "BranchName"), "City", s(br, "City"), "State", s(br, "State")))));
            }
        }
        throw new Fail("IFSC code " + s(q, "IFSC") + " not found");
    }

    private Rec sender(String mobile, boolean activeOnly) {
        for (Rec r : senders) {
            if (s(r.row, "MobileNo").equals(mobile) && (!activeOnly || "ACTIVE".equals(r.state))) {
                return r;
            }
        }
        return null;
    }

    private Rec beneficiary(String id, String mobile) throws Fail {
        for (Rec r : beneficiaries) {
            if (s(r.row, "BeneficiaryID").equals(id) && !"DELETED".equals(r.state)) {
                if (!mobile.isEmpty() && !mobile.equals(s(senderOf(r).row, "MobileNo"))) {
                    throw new Fail("Beneficiary is not registered for sender " + mobile);
                }
                return r;
            }
        }
        throw new Fail("Beneficiary not found");
    }

    private Rec senderOf(Rec beneficiary) {
        for (Rec s : senders) {
            if (s.row.get("SenderID").getAsInt() == beneficiary.owner) {
                return s;
            }
        }
        throw new IllegalStateException("beneficiary without sender");
    }

    private Object senderDetails(JsonObject q, User u) {
        Rec s = sender(s(q, "MobileNo"), true);
        if (s == null) {
            return "No Sender Found for " + s(q, "MobileNo");
        }
        int id = s.row.get("SenderID").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (Rec r : beneficiaries) {
            if (r.owner == id && "ACTIVE".equals(r.state)) {
                out.add(r.row);
            }
        }
        return out.isEmpty() ? list(row("SenderID", id, "BeneficiaryID", 0, "BeneficiaryName", "", "IsVerified", false,
                "AccountNo", "", "IFSCCode", "", "BankName", "")) : out;
    }

    /** Keeps a pending beneficiary (and a new sender) until the OTP sent to the sender's mobile is verified. */
    private Object addBeneficiary(JsonObject q, User u, boolean newSender) throws Fail {
        String mobile = s(q, "MobileNo");
        String ifsc = s(q, "IFSC", "IFSCCode").toUpperCase(Locale.ROOT);
        Rec s = sender(mobile, !newSender);
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Enter a valid 10 digit sender mobile number");
        }
        if (s == null && !newSender) {
            throw new Fail("No Sender Found for " + mobile);
        }
        if (s == null) {
            if (s(q, "Name").isEmpty()) {
                throw new Fail("Enter the sender name");
            }
            s = add(senders, u.id, "PENDING", row("SenderID", ++nextId, "MobileNo", mobile, "Name", s(q, "Name")));
        }
        if (s(q, "BeneficiaryName").isEmpty() || !s(q, "AccountNo").matches("\\d{6,20}")) {
            throw new Fail("Enter the beneficiary name and a valid account number");
        }
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") || bank(ifsc, false) == null) {
            throw new Fail("Invalid IFSC code " + ifsc);
        }
        int senderId = s.row.get("SenderID").getAsInt();
        for (Rec r : beneficiaries) {
            if (r.owner == senderId && "ACTIVE".equals(r.state) && s(r.row, "AccountNo").equals(s(q, "AccountNo"))) {
                throw new Fail("Account " + s(q, "AccountNo") + " is already a beneficiary");
            }
        }
        int id = ++nextId;
        String bankName = s(q, "BankName").isEmpty() ? s(bank(ifsc, false), "Bank") : s(q, "BankName");
        add(beneficiaries, senderId, "PENDING", row("BeneficiaryID", id, "SenderID", senderId,
                "BeneficiaryName", s(q, "BeneficiaryName"), "AccountNo", s(q, "AccountNo"), "IFSCCode", ifsc,
                "BankName", bankName, "IsVerified", false));
        sendOtp("REGISTRATION:" + id, mobile, "beneficiary registration");
        return row("Message", "SUCCESS", "SenderID", senderId, "BeneficiaryID", id);
    }

    private Object verifyOtp(JsonObject q, User u) throws Fail {
        String action = s(q, "Actiontype").toUpperCase(Locale.ROOT);
        Rec b = beneficiary(s(q, "BeneficiaryID"), s(q, "MobileNo"));
        String key = action + ":" + s(q, "BeneficiaryID");
        if (!otps.containsKey(key) || !otps.get(key).equals(s(q, "Otp", "OTP"))) {
            throw new Fail("Invalid OTP");
        }
        otps.remove(key);
        if ("DELETEBENEFICIARY".equals(action)) {
            b.state = "DELETED";
            return row("Message", "Deleted");
        }
        b.state = "ACTIVE";
        senderOf(b).state = "ACTIVE";
        return row("Message", "Verified");
    }

    private Object deleteBeneficiary(JsonObject q, User u) throws Fail {
        Rec b = beneficiary(s(q, "BeneficiaryID"), s(q, "Mobile", "MobileNo"));
        sendOtp("DELETEBENEFICIARY:" + s(b.row, "BeneficiaryID"), s(q, "Mobile", "MobileNo"), "beneficiary deletion");
        return row("Message", "SUCCESS", "SenderID", b.owner, "BeneficiaryID", b.row.get("BeneficiaryID").getAsInt());
    }

    /** The bank "returns" the holder's name; a bank marked offline in the seed cannot verify. */
    private Object verifyAccount(JsonObject q, User u) throws Fail {
        Rec b = beneficiary(s(q, "BeneficiaryID"), s(q, "Mobile"));
        JsonObject bank = bank(s(q, "IFSC").isEmpty() ? s(b.row, "IFSCCode") : s(q, "IFSC"), false);
        boolean ok = bank != null && !bank.get("Offline").getAsBoolean() && s(b.row, "AccountNo").equals(s(q, "AccountNo"));
        return row("BeneficiaryName", s(b.row, "BeneficiaryName").toUpperCase(Locale.ROOT),
                "Status", ok ? "SUCCESS" : "FAILED", "BeneficiaryID", b.row.get("BeneficiaryID").getAsInt());
    }

    private Object updateVerifyFlag(JsonObject q, User u) throws Fail {
        Rec b = beneficiary(s(q, "BeneficiaryID"), "");
        if (!s(q, "BeneficiaryName").isEmpty()) {
            b.row.addProperty("BeneficiaryName", s(q, "BeneficiaryName"));
        }
        b.row.addProperty("IsVerified", true);
        return "Account " + s(b.row, "AccountNo") + " of " + s(b.row, "BeneficiaryName") + " verified";
    }

    /** Debits amount and charge; a transfer to a bank marked offline fails and waits for a refund. */
    private Object moneyTransfer(JsonObject q, User u) throws Fail {
        Rec b = beneficiary(s(q, "BeneficiaryID"), s(q, "Mobile"));
        if (!"ACTIVE".equals(b.state)) {
            throw new Fail("Beneficiary is not verified by OTP");
        }
        String mode = s(q, "TransferType").toUpperCase(Locale.ROOT);
        if (!mode.equals("IMPS") && !mode.equals("NEFT")) {
            throw new Fail("Select IMPS or NEFT");
        }
        double amount = amount(q);
        double charge = r2(Math.max(seed.dmtMinCharge, amount * seed.dmtChargePercent / 100));
        debit(u, r2(amount + charge), "DMT");
        String ifsc = s(q, "IFSCCode").isEmpty() ? s(b.row, "IFSCCode") : s(q, "IFSCCode");
        JsonObject bank = bank(ifsc, false);
        String status = bank == null || bank.get("Offline").getAsBoolean() ? "FAILED" : "SUCCESS";
        int id = ++nextId;
        add(transfers, u.id, status, row("MoneyTransId", id, "TransactionID", "DMT" + id,
                "SenderMobileNumber", s(senderOf(b).row, "MobileNo"), "BeneficiaryName", s(b.row, "BeneficiaryName"),
                "AccountNo", s(b.row, "AccountNo"), "IFSC", ifsc, "BankName", s(b.row, "BankName"),
                "PaymentType", mode, "Amount", amount, "Commission", charge,
                "RechargeProviderClosingBalance", u.balance, "Status", status), "DateTime");
        if (status.equals("FAILED")) {
            throw new Fail("Transfer DMT" + id + " failed at the bank; Rs " + money(amount + charge)
                    + " can be refunded from the report");
        }
        return "Rs " + money(amount) + " sent to " + s(b.row, "BeneficiaryName") + " by " + mode + ". Txn ID DMT" + id
                + ", charge Rs " + money(charge);
    }

    private Rec failedTransfer(JsonObject q, User u) throws Fail {
        for (Rec r : transfers) {
            if (r.owner == u.id && s(r.row, "MoneyTransId").equals(s(q, "MoneyTransferID"))) {
                if (!"FAILED".equals(r.state)) {
                    throw new Fail("Only a failed transfer can be refunded");
                }
                return r;
            }
        }
        throw new Fail("Transaction not found");
    }

    private Object sendRefundOtp(JsonObject q, User u) throws Fail {
        Rec r = failedTransfer(q, u);
        if (!s(r.row, "SenderMobileNumber").equals(s(q, "SenderNumber"))
                || !s(q, "TransactionID").isEmpty() && !s(r.row, "TransactionID").equals(s(q, "TransactionID"))) {
            throw new Fail("Sender number does not match the transaction");
        }
        sendOtp("REFUND:" + s(r.row, "MoneyTransId"), s(q, "SenderNumber"), "refund of " + s(r.row, "TransactionID"));
        return "OTP sent to " + s(q, "SenderNumber");
    }

    private Object refund(JsonObject q, User u) throws Fail {
        Rec r = failedTransfer(q, u);
        String key = "REFUND:" + s(r.row, "MoneyTransId");
        if (!otps.containsKey(key) || !otps.get(key).equals(s(q, "OTP", "Otp"))) {
            throw new Fail("Invalid OTP");
        }
        otps.remove(key);
        double back = r2(r.row.get("Amount").getAsDouble() + r.row.get("Commission").getAsDouble());
        credit(u, back, "REFUND");
        r.state = "REFUND";
        r.row.addProperty("Status", "REFUND");
        return "Rs " + money(back) + " refunded for " + s(r.row, "TransactionID");
    }

    // ---- helpers

    private void debit(User u, double amount, String kind) throws Fail {
        if (amount > u.balance) {
            throw new Fail("Insufficient Balance in " + u.userName + "'s wallet");
        }
        credit(u, -amount, kind);
    }

    private void credit(User u, double delta, String kind) {
        u.balance = r2(u.balance + delta);
        journal.add(new Rec(u.id, kind, row("Delta", delta)));
    }

    private String otp() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void sendOtp(String key, String mobile, String what) {
        otps.put(key, otp());
        sms(mobile, "OTP for " + what + " is " + otps.get(key));
    }

    /** The SMS gateway's stand-in: the console. */
    private void sms(String mobile, String text) {
        outbox.put(mobile, text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    private User user(String id) throws Fail {
        User u = users.get(toInt(id));
        if (u == null) {
            throw new Fail("Unknown user " + id);
        }
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** True when the user is below top in the tree; an account user acts for its parent. */
    private boolean under(int id, User top) {
        User root = ACCOUNT.equals(top.type) ? users.get(top.parentId) : top;
        for (User x = users.get(id); x != null && x.parentId != 0; x = users.get(x.parentId)) {
            if (x.parentId == root.id) {
                return true;
            }
        }
        return false;
    }

    private Predicate<Rec> mine(User u) {
        return r -> r.owner == u.id || under(r.owner, u);
    }

    private Rec add(List<Rec> list, int owner, String state, JsonObject row, String... dateKeys) {
        Rec r = new Rec(owner, state, row);
        for (String k : dateKeys) {
            row.addProperty(k, STAMP.format(r.at));
        }
        list.add(r);
        return r;
    }

    /** Records within FromDate (or Date) .. ToDate, both optional, newest first. */
    private List<Rec> range(List<Rec> list, JsonObject q, Predicate<Rec> keep) throws Fail {
        LocalDate from = day(s(q, "FromDate", "Date"), LocalDate.MIN), to = day(s(q, "ToDate"), LocalDate.MAX);
        List<Rec> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Rec r = list.get(i);
            if (keep.test(r) && !r.at.toLocalDate().isBefore(from) && !r.at.toLocalDate().isAfter(to)) {
                out.add(r);
            }
        }
        return out;
    }

    private static LocalDate day(String text, LocalDate empty) throws Fail {
        if (text.isEmpty()) {
            return empty;
        }
        for (String f : DATE_FORMATS) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(f, Locale.ENGLISH));
            } catch (DateTimeParseException e) {
                // next format
            }
        }
        throw new Fail("Invalid date " + text);
    }

    private static List<JsonObject> rows(List<Rec> recs) {
        List<JsonObject> out = new ArrayList<>();
        for (Rec r : recs) {
            out.add(r.row);
        }
        return out;
    }

    private static List<JsonObject> found(List<JsonObject> rows) throws Fail {
        return found(rows, "No Record Found");
    }

    private static List<JsonObject> found(List<JsonObject> rows, String none) throws Fail {
        if (rows.isEmpty()) {
            throw new Fail(none);
        }
        return rows;
    }

    private static List<JsonObject> list(JsonObject row) {
        List<JsonObject> out = new ArrayList<>();
        out.add(row);
        return out;
    }

    static JsonObject row(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? "" : v.toString());
            }
        }
        return o;
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The first of the keys present, as trimmed text ("" if none). */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o != null && o.has(k) && o.get(k).isJsonPrimitive()) {
                return o.get(k).getAsString().trim();
            }
        }
        return "";
    }

    private static double amount(JsonObject q) throws Fail {
        double a = toDouble(s(q, "Amount"));
        if (!(a > 0) || Double.isInfinite(a)) {
            throw new Fail("Invalid amount " + s(q, "Amount"));
        }
        return r2(a);
    }

    private static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
