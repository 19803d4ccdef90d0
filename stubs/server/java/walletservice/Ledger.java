// Stand-in server replacing the wallet's remote REST backend: the transactions of wallets and
// cards, and the bills shared out of them (its own small data set, in memory).
package walletservice;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transactions by account (a wallet number or a card account), newest first, and the shares asked
 * for each shared transaction.
 */
public class Ledger {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One transaction of an account. */
    public static class Transaction {
        final String id;
        final String account;
        final double amount;
        final String kind;
        final String description;
        final String time;

        Transaction(String id, String account, double amount, String kind, String description, String time) {
            this.id = id;
            this.account = account;
            this.amount = amount;
            this.kind = kind;
            this.description = description;
            this.time = time;
        }

        String date() {
            return time.substring(0, 10);
        }
    }

    /** A person's share of a shared transaction: status 0 asked, 1 accepted, 2 denied. */
    public static class Share {
        public final WalletData.User receiver;
        public final double amount;
        public int status;
        final String requestTime;
        String responseTime;

        Share(WalletData.User receiver, double amount, String requestTime) {
            this.receiver = receiver;
            this.amount = amount;
            this.requestTime = requestTime;
        }
    }

    final List<Transaction> transactions = new ArrayList<>();
    public final Map<String, List<Share>> shares = new LinkedHashMap<>();

    Ledger() {
        // Ana's wallet: a transaction every other day, the newest today
        LocalDate today = LocalDate.now();
        String[] kinds = {"payment", "deposit", "withdrawal"};
        for (int i = 0; i < 25; i++) {
            String kind = kinds[i % 3];
            add("5050000000001", 100 + 10 * i, kind, "Transakcija " + (i + 1), today.minusDays(2L * i).atTime(10, 0));
        }
        add("5050000000002", 250, "deposit", "Uplata na šalteru", today.minusDays(3).atTime(9, 30));
        add("5050000000002", 50, "payment", "Kupovina", today.minusDays(1).atTime(18, 15));
        add("4400000000002", 120, "payment", "Plaćanje karticom", today.minusDays(2).atTime(12, 0));
    }

    void add(String account, double amount, String kind, String description, java.time.LocalDateTime time) {
        transactions.add(new Transaction("T" + (transactions.size() + 1001), account, amount, kind, description, TIME.format(time)));
    }

    /** The account's transactions from one date to another (yyyy-MM-dd, both included; empty: no bound), newest first. */
    List<Transaction> of(String account, String from, String to) {
        List<Transaction> found = new ArrayList<>();
        for (Transaction t : transactions) {
            if (t.account.equals(account) && (from == null || from.isEmpty() || t.date().compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || t.date().compareTo(to) <= 0)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> b.time.compareTo(a.time));
        return found;
    }

    Transaction byId(String id) {
        for (Transaction t : transactions) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }
}
