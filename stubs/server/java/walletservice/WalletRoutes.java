// Stand-in server replacing the wallet's remote REST backend: the calls of the app's WalletApi.
package walletservice;

import static walletservice.WalletServer.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import walletservice.WalletOptionsData.Bill;
import walletservice.WalletOptionsData.Code;
import walletservice.WalletOptionsData.Request;
import walletservice.WalletOptionsData.Voucher;
import walletservice.WalletServer.Call;
import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * The logged-in user's wallet and its options: vouchers, counter deposits and withdrawals, codes
 * for shops, the top-up slip, transfers to other wallets and bank accounts (with their fee),
 * requests for funds, prepaid top-ups and bills. Money moves only from an active wallet that
 * holds it.
 */
class WalletRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(WalletServer server) {
        server.route("GET", "wallet-info.php", call -> Reply.ok(wallet(call.user())));
        server.route("GET", "user.php", call -> Reply.ok(user(call.user())));
        server.route("POST", "transferExecuteWallet/v1/wallet/me/voucher/redeem", WalletRoutes::redeemVoucher);
        server.route("POST", "wallet_deposit.php", call -> {
            WalletData.User user = active(call);
            Code code = new Code("deposit", call.data().options.digits(8), user.username, null, null);
            call.data().options.codes.add(code);
            return Reply.message(code.code);
        });
        server.route("POST", "wallet_pay_online.php", call -> {
            WalletData.User user = active(call);
            if (!call.data().options.onlinePayments.contains(user.username)) call.data().options.onlinePayments.add(user.username);
            return Reply.message("Plaćanje na internetu je uključeno za novčanik " + user.walletNumber
                    + ". Na stranici prodavca izaberite plaćanje novčanikom i unesite svoj broj telefona.");
        });
        server.route("POST", "wallet/me/voucher/emit", WalletRoutes::emitCode);
        server.route("POST", "drafts.php", WalletRoutes::topUpSlip);
        server.route("POST", "p2p-transfer.php", WalletRoutes::transfer);
        server.route("POST", "wallet_withdrawal.php", call -> {
            WalletData.User user = active(call);
            BigDecimal amount = amount(call.field("amount"));
            debit(user, amount);
            Code code = new Code("withdrawal", call.data().options.digits(8), user.username, amount, null);
            call.data().options.codes.add(code);
            return Reply.message(code.code);
        });
        server.route("POST", "top-up-acc-pimt.php", WalletRoutes::topUpPrepaid);
        server.route("GET", "bills.php", call -> {
            WalletData.User user = call.user();
            List<Object> items = new ArrayList<>();
            for (Bill bill : call.data().options.bills) {
                if (bill.username.equals(user.username)) items.add(bill.item);
            }
            return Reply.ok(items);
        });
        server.route("POST", "pay_bill.php", WalletRoutes::payBill);
        server.route("POST", "wallet_bank_transfer.php", WalletRoutes::bankTransfer);
        server.route("POST", "requestForFunds", WalletRoutes::requestFunds);
        server.route("GET", "requestForFundsStatus", WalletRoutes::requests);
        server.route("POST", "transaction-fee-by-request", call -> {
            Request request = pending(call, call.field("id"));
            return Reply.ok(fee(request.amount));
        });
        server.route("POST", "p2p-transfer-by-request", WalletRoutes::answerRequest);
        server.route("GET", "fw-favorites", call -> {
            List<Object> items = new ArrayList<>();
            List<String[]> favorites = call.data().options.favorites.getOrDefault(call.user().username, List.of());
            for (int i = 0; i < favorites.size(); i++) {
                items.add(map("editable", 0, "fwr_blocked", 0, "fwr_id", i + 1, "fwr_response_time", "", "fwr_time", "",
                        "view_username", favorites.get(i)[0], "view_username_username", favorites.get(i)[1]));
            }
            return Reply.ok(items);
        });
    }

    /** A WalletModel. */
    static Object wallet(WalletData.User user) {
        return map("available_balance_amount", user.balance.doubleValue(), "available_balance_code", "RSD",
                "status", user.walletStatus, "wallet_number", user.walletNumber);
    }

    /** A User (without the password). */
    static Object user(WalletData.User user) {
        return map("username", user.username, "customer_number", user.customerNumber, "phone_number", user.phone,
                "first_name", user.firstName, "last_name", user.lastName, "email", user.username,
                "address_street_address", user.street, "address_place", user.place,
                "address_postal_code", user.postalCode, "address_country", user.country);
    }

    private static Reply redeemVoucher(Call call) {
        WalletData.User user = active(call);
        Object voucherField = call.field("voucher");
        Object pin = voucherField instanceof Map ? ((Map<?, ?>) voucherField).get("pin") : null;
        Voucher voucher = pin == null ? null : call.data().options.vouchers.get(pin.toString());
        if (voucher == null) throw new Refusal(404, "unknown_voucher", "Vaučer sa tim PIN-om ne postoji.");
        if (voucher.redeemedBy != null) throw new Refusal(409, "voucher_used", "Vaučer je već iskorišćen.");
        voucher.redeemedBy = user.username;
        user.balance = user.balance.add(voucher.amount);
        return Reply.ok(map("amount", voucher.amount.doubleValue(), "code", "RSD"));
    }

    private static Reply emitCode(Call call) {
        WalletData.User user = active(call);
        Object currencyAmount = call.field("currency-amount");
        Object limit = currencyAmount instanceof Map ? ((Map<?, ?>) currencyAmount).get("amount") : null;
        BigDecimal amount = limit == null ? user.balance : amount(limit).min(user.balance);
        if (amount.signum() <= 0) throw new Refusal(409, "insufficient_funds", "Nemate dovoljno sredstava.");
        WalletOptionsData options = call.data().options;
        Code code = new Code("payment", options.digits(10), user.username, amount, options.digits(4));
        options.codes.add(code);
        return Reply.ok(map("confirmation-code", code.code, "pin", code.pin));
    }

    /** The slip that tops up the user's wallet, or a card of the user's by its number (its account the reference). */
    private static Reply topUpSlip(Call call) {
        WalletData.User user = call.user();
        String draft = String.valueOf(call.text("draft_id"));
        boolean wallet = user.walletNumber.equals(draft);
        String reference = wallet ? draft : call.data().families.cardAccount(user, draft);
        return Reply.ok(map("instruction", map("creditor-account", "205-9001000000001-23",
                "creditor-address", map("address-line", "Takovska 2", "locality", "11000 Beograd", "country", "Srbija"),
                "creditor-name", "Elektronski novčanik - dopune", "creditor-reference", reference, "creditor-reference-model", "97",
                "payment-description", wallet ? "Dopuna novčanika" : "Dopuna kartice", "purpose-code", "289")));
    }

    private static Reply transfer(Call call) {
        WalletData.User user = active(call);
        WalletData.User recipient = call.data().options.recipient(call.text("debtor_identifier_kind"), call.text("debtor_identifier"));
        if (recipient == null) throw new Refusal(404, "unknown_recipient", "Primalac nije korisnik novčanika.");
        if (recipient == user) throw new Refusal(400, "same_wallet", "Novac se ne može poslati na sopstveni novčanik.");
        if (!"active".equals(recipient.walletStatus)) throw new Refusal(409, "recipient_blocked", "Novčanik primaoca je blokiran.");
        BigDecimal amount = amount(call.field("amount"));
        debit(user, amount);
        recipient.balance = recipient.balance.add(amount);
        return Reply.message("Poslato je " + money(amount) + " RSD korisniku " + recipient.firstName + " " + recipient.lastName + ".");
    }

    private static Reply topUpPrepaid(Call call) {
        WalletData.User user = active(call);
        String msisdn = call.text("msisdn") == null ? "" : call.text("msisdn").replaceAll("[\\s/+-]", "");
        if (!msisdn.matches("\\d{9,12}")) throw new Refusal(400, "bad_msisdn", "Neispravan broj telefona.");
        BigDecimal amount = amount(call.field("amount"));
        if (amount.compareTo(WalletOptionsData.PREPAID_MIN) < 0 || amount.compareTo(WalletOptionsData.PREPAID_MAX) > 0) {
            throw new Refusal(400, "amount_out_of_limits", "Iznos dopune je od 100 do 5.000 RSD.");
        }
        debit(user, amount);
        call.data().options.prepaidTopUps.add(new String[]{user.username, msisdn, amount.toPlainString()});
        return Reply.message("Dopunjeno je " + money(amount) + " RSD na broj " + msisdn + ".");
    }

    private static Reply payBill(Call call) {
        WalletData.User user = active(call);
        Bill bill = null;
        for (Bill each : call.data().options.bills) {
            if (each.username.equals(user.username) && each.item.get("billPaymentRefNum").equals(call.text("billPaymentRefNum"))) {
                bill = each;
            }
        }
        if (bill == null) throw new Refusal(404, "unknown_bill", "Račun ne postoji ili je već plaćen.");
        debit(user, amount(bill.item.get("billAmount")));
        call.data().options.bills.remove(bill);
        return Reply.message("Račun " + bill.item.get("billCompany") + " je plaćen.");
    }

    /** A slip's fee (info other than 1) or its payment (info 1). */
    private static Reply bankTransfer(Call call) {
        WalletData.User user = active(call);
        String account = call.text("creditor-account") == null ? "" : call.text("creditor-account").replaceAll("\\D", "");
        if (account.length() != 18) throw new Refusal(400, "bad_account", "Neispravan broj računa primaoca.");
        Object instructed = call.field("instructed-amount");
        BigDecimal amount = amount(call.field("amount") != null ? call.field("amount")
                : instructed instanceof Map ? ((Map<?, ?>) instructed).get("amount") : null);
        if (!"1".equals(call.text("info"))) return Reply.ok(fee(amount));
        debit(user, amount.add(WalletOptionsData.fee(amount)));
        return Reply.message("Plaćeno je " + money(amount) + " RSD na račun " + call.text("creditor-account") + ".");
    }

    private static Reply requestFunds(Call call) {
        WalletData.User user = active(call);
        WalletOptionsData options = call.data().options;
        WalletData.User payer = options.recipient(call.text("creditor_identifier_kind"), call.text("creditor_identifier"));
        if (payer == null) throw new Refusal(404, "unknown_recipient", "Primalac nije korisnik novčanika.");
        if (payer == user) throw new Refusal(400, "same_wallet", "Novac se ne može tražiti od sebe.");
        BigDecimal amount = amount(call.field("amount"));
        String message = call.text("message") == null ? "" : call.text("message");
        options.requests.add(new Request(options.nextId(), user, payer, amount, message, LocalDateTime.now().format(TIME)));
        return Reply.message("Zahtev za " + money(amount) + " RSD je poslat korisniku " + payer.firstName + " " + payer.lastName + ".");
    }

    /** type 0: the requests the user sent; 1: those the user received. */
    private static Reply requests(Call call) {
        WalletData.User user = call.user();
        boolean received = "1".equals(call.query("type"));
        List<Object> items = new ArrayList<>();
        for (Request request : call.data().options.requests) {
            if ((received ? request.to : request.from) != user) continue;
            WalletData.User other = received ? request.from : request.to;
            items.add(map("amount", request.amount.doubleValue(), "currency", "RSD",
                    "editable", received && request.status == 0 ? 1 : 0, "id", request.id, "message", request.message,
                    "receiver", request.to.firstName + " " + request.to.lastName, "receiver_msisdn", request.to.phone,
                    "receiver_username", request.to.username, "request_time", request.time, "response_time", request.responseTime,
                    "sender_first_name", request.from.firstName, "sender_last_name", request.from.lastName,
                    "sender_username", request.from.username, "status", request.status, "transaction_id", request.transactionId,
                    "view_username", other.firstName + " " + other.lastName));
        }
        return Reply.ok(items);
    }

    private static Reply answerRequest(Call call) {
        Request request = pending(call, call.field("id"));
        if (Boolean.TRUE.equals(call.field("accept"))) {
            debit(request.to, request.amount.add(WalletOptionsData.fee(request.amount)));
            request.from.balance = request.from.balance.add(request.amount);
            request.status = 1;
            request.transactionId = "T" + call.data().options.digits(10);
        } else {
            request.status = 2;
        }
        request.responseTime = LocalDateTime.now().format(TIME);
        return Reply.message(request.status == 1 ? "Zahtev je prihvaćen: plaćeno je " + money(request.amount) + " RSD."
                : "Zahtev je odbijen.");
    }

    /** A request for funds that the caller still has to answer. */
    private static Request pending(Call call, Object id) {
        WalletData.User user = active(call);
        for (Request request : call.data().options.requests) {
            if (id != null && request.id == ((Number) id).intValue()) {
                if (request.to != user) throw new Refusal(403, "forbidden", "Zahtev nije upućen ovom korisniku.");
                if (request.status != 0) throw new Refusal(409, "answered", "Na zahtev je već odgovoreno.");
                return request;
            }
        }
        throw new Refusal(404, "unknown_request", "Zahtev ne postoji.");
    }

    /** A TransactionFeeModel. */
    private static Object fee(BigDecimal amount) {
        BigDecimal fee = WalletOptionsData.fee(amount);
        return map("fee_amount", fee.doubleValue(), "total_amount", amount.add(fee).doubleValue());
    }

    /** The caller, whose wallet must be active to move money. */
    private static WalletData.User active(Call call) {
        WalletData.User user = call.user();
        if (!"active".equals(user.walletStatus)) throw new Refusal(403, "wallet_blocked", "Novčanik je blokiran.");
        return user;
    }

    /** A positive amount of the body, in dinars and paras. */
    private static BigDecimal amount(Object value) {
        BigDecimal amount = value instanceof Number ? new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP) : null;
        if (amount == null || amount.signum() <= 0) throw new Refusal(400, "bad_amount", "Iznos nije ispravan.");
        return amount;
    }

    private static void debit(WalletData.User user, BigDecimal amount) {
        if (user.balance.compareTo(amount) < 0) throw new Refusal(409, "insufficient_funds", "Nemate dovoljno sredstava.");
        user.balance = user.balance.subtract(amount);
    }

    private static String money(BigDecimal amount) {
        return String.format(new Locale("sr", "RS"), "%,.2f", amount);
    }
}
