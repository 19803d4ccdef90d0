// Stand-in server replacing the wallet's remote REST backend: the state of the wallet's options.
package walletservice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What the wallets' options leave behind: vouchers sold at the counter (each redeemed once), the
 * codes of counter deposits and withdrawals, the codes issued for payments in shops, requests for
 * funds between users, prepaid top-ups, the users' unpaid bills and favourites.
 */
public class WalletOptionsData {

    /** A voucher: its PIN, amount and who redeemed it (null while unused). */
    public static class Voucher {
        public final BigDecimal amount;
        public String redeemedBy;

        Voucher(String amount) {
            this.amount = new BigDecimal(amount);
        }
    }

    /** A code handed to the counter or a shop, for a user and (where set) an amount. */
    public static class Code {
        public final String kind;
        public final String code;
        public final String username;
        public final BigDecimal amount;
        public final String pin;

        Code(String kind, String code, String username, BigDecimal amount, String pin) {
            this.kind = kind;
            this.code = code;
            this.username = username;
            this.amount = amount;
            this.pin = pin;
        }
    }

    /** A request for funds from one user (who gets the money) to another (who pays it). */
    public static class Request {
        public final int id;
        public final WalletData.User from;
        public final WalletData.User to;
        public final BigDecimal amount;
        public final String message;
        public final String time;
        public int status;
        public String responseTime;
        public String transactionId;

        Request(int id, WalletData.User from, WalletData.User to, BigDecimal amount, String message, String time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.message = message;
            this.time = time;
        }
    }

    /** An unpaid bill of a user. */
    public static class Bill {
        public final String username;
        public final Map<String, Object> item = new LinkedHashMap<>();

        Bill(String username, String account, String amount, String date, String dueDate, String company, String reference) {
            this.username = username;
            item.put("billAccount", account);
            item.put("billAmount", Double.valueOf(amount));
            item.put("billDate", date);
            item.put("billDueDate", dueDate);
            item.put("billCompany", company);
            item.put("billEntity", null);
            item.put("billPaymentRefNum", reference);
        }
    }

    static final BigDecimal PREPAID_MIN = new BigDecimal("100");
    static final BigDecimal PREPAID_MAX = new BigDecimal("5000");

    private final WalletData data;
    private final Random random = new Random();
    public final Map<String, Voucher> vouchers = new HashMap<>();
    public final List<Code> codes = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<String[]> prepaidTopUps = new ArrayList<>();
    public final List<String> onlinePayments = new ArrayList<>();
    /** A user's favourites: alias and username of each. */
    public final Map<String, List<String[]>> favorites = new HashMap<>();
    private int nextId = 1;

    WalletOptionsData(WalletData data) {
        this.data = data;
        vouchers.put("1234567890", new Voucher("1000.00"));
        vouchers.put("5555666677", new Voucher("2500.00"));
        bills.add(new Bill("ana.petrovic@example.rs", "160-0000000012345-67", "2345.60", "2026-11-01", "2026-11-30",
                "Elektro snabdevanje", "97 1234567890"));
        bills.add(new Bill("ana.petrovic@example.rs", "205-0000000054321-11", "1280.00", "2026-11-05", "2026-12-05",
                "Infostan", "97 5566778899"));
        favorites.put("ana.petrovic@example.rs", new ArrayList<>(List.of(
                new String[]{"Jelena", "jelena.nikolic@example.rs"}, new String[]{"Marko", "marko.jovanovic@example.rs"})));
    }

    /** The user an identifier names: a phone number (any usual form) or an e-mail; null for none. */
    WalletData.User recipient(String kind, String identifier) {
        if (identifier == null) return null;
        if ("email".equals(kind) || identifier.contains("@")) return data.user(identifier.trim());
        String digits = identifier.replaceAll("\\D", "");
        if (digits.startsWith("0")) digits = "381" + digits.substring(1);
        return data.userByPhone(digits);
    }

    /** A new code of so many digits. */
    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    int nextId() {
        return nextId++;
    }

    /** The fee of a payment from the wallet: 1% of the amount, at least 20.00 RSD. */
    static BigDecimal fee(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.01")).max(new BigDecimal("20.00")).setScale(2, RoundingMode.HALF_UP);
    }
}
