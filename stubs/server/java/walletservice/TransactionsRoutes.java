// Stand-in server replacing the wallet's remote REST backend: the calls of the app's TransactionsApi.
package walletservice;

import static walletservice.WalletServer.map;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * Pages of an account's transactions (the user's wallet, their cards, their sub-wallets'), and bills
 * shared among other users, each person with the status of their share.
 */
class TransactionsRoutes {
    static final int PAGE_SIZE = 10;

    static void register(WalletServer server) {
        server.route("POST", "transactions.php", call -> {
            WalletData.User user = call.user();
            String account = call.text("account");
            if (!user.walletNumber.equals(account) && !call.data().families.ownsCard(user, account)) {
                throw new Refusal(403, "forbidden", "Račun ne pripada korisniku.");
            }
            List<Ledger.Transaction> all = call.data().ledger.of(account, call.text("date_from"), call.text("date_to"));
            String pageText = call.text("page_number");
            int page = pageText == null ? 1 : Math.max(1, Integer.parseInt(pageText));
            int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            List<Ledger.Transaction> shown = all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE),
                    Math.min(all.size(), page * PAGE_SIZE));
            return Reply.ok(map("page", page, "page-size", PAGE_SIZE, "total-count", all.size(), "total-pages", pages,
                    "transactions", json(shown)));
        });
        server.route("GET", "fw-subwallet-transactions", call -> {
            Families.Relation relation = call.data().families.parentsRelation(call.user(), Integer.parseInt(call.query("fwr_id")));
            String account = "card".equals(call.query("type"))
                    ? call.data().families.cardAccount(relation.receiver, call.query("card_number"))
                    : relation.receiver.walletNumber;
            List<Ledger.Transaction> all = call.data().ledger.of(account, call.query("date-from"), call.query("date-to"));
            int count = Integer.parseInt(call.query("count"));
            int page = Math.max(1, Integer.parseInt(call.query("page-number")));
            return Reply.ok(json(all.subList(Math.min(all.size(), (page - 1) * count), Math.min(all.size(), page * count))));
        });
        server.route("POST", "share-bill", call -> {
            Ledger.Transaction transaction = own(call, call.text("transaction-id"));
            Object persons = call.field("persons");
            if (!(persons instanceof List) || ((List<?>) persons).isEmpty()) {
                throw new Refusal(400, "no_persons", "Dodajte bar jednu osobu.");
            }
            List<Ledger.Share> shares = new ArrayList<>();
            double total = 0;
            for (Object item : (List<?>) persons) {
                Map<?, ?> person = (Map<?, ?>) item;
                String identifier = String.valueOf(person.get("identifier"));
                WalletData.User receiver = "email".equals(person.get("identifier_kind"))
                        ? call.data().user(identifier) : call.data().userByPhone(identifier);
                if (receiver == null) throw new Refusal(404, "unknown_user", "Korisnik nije pronađen: " + identifier);
                double amount = ((Number) person.get("amount")).doubleValue();
                if (amount <= 0) throw new Refusal(400, "bad_amount", "Iznos mora biti veći od nule.");
                total += amount;
                shares.add(new Ledger.Share(receiver, amount, Ledger.TIME.format(LocalDateTime.now())));
            }
            if (total > transaction.amount + 0.001) {
                throw new Refusal(400, "too_much", "Zbir delova je veći od iznosa računa.");
            }
            call.data().ledger.shares.computeIfAbsent(transaction.id, id -> new ArrayList<>()).addAll(shares);
            return Reply.message("Račun je podeljen.");
        });
        server.route("GET", "share-bill-status", call -> {
            Ledger.Transaction transaction = own(call, call.query("transaction-id"));
            List<Object> disposition = new ArrayList<>();
            for (Ledger.Share share : call.data().ledger.shares.getOrDefault(transaction.id, List.of())) {
                disposition.add(map("amount", share.amount, "receiver", share.receiver.firstName + " " + share.receiver.lastName,
                        "receiver_username", share.receiver.username, "receiver_msisdn", share.receiver.phone,
                        "request_time", share.requestTime, "status", share.status, "currency", "RSD",
                        "response_time", share.responseTime));
            }
            return Reply.ok(map("disposition", disposition));
        });
        server.route("GET", "transaction-share-status", call -> {
            Ledger.Transaction transaction = own(call, call.query("transaction-id"));
            return Reply.ok(map("transaction-share-status", call.data().ledger.shares.containsKey(transaction.id) ? 1 : 0));
        });
    }

    /** The user's transaction of that id (of their wallet or cards), else a refusal. */
    private static Ledger.Transaction own(WalletServer.Call call, String id) {
        WalletData.User user = call.user();
        Ledger.Transaction transaction = call.data().ledger.byId(id);
        if (transaction == null || !user.walletNumber.equals(transaction.account)
                && !call.data().families.ownsCard(user, transaction.account)) {
            throw new Refusal(404, "unknown_transaction", "Transakcija nije pronađena.");
        }
        return transaction;
    }

    private static List<Object> json(List<Ledger.Transaction> transactions) {
        List<Object> list = new ArrayList<>();
        for (Ledger.Transaction t : transactions) {
            list.add(map("amount", t.amount, "currency", "RSD", "description", t.description, "transaction-id", t.id,
                    "transaction-kind", t.kind, "transaction-time", t.time));
        }
        return list;
    }
}
