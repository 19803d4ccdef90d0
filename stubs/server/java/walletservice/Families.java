// Stand-in server replacing the wallet's remote REST backend: family wallets (a parent's requests
// to other users, accepted ones becoming the parent's sub-wallets) and the users' payment cards
// (with the plastic cards they order).
package walletservice;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import walletservice.WalletServer.Refusal;

/**
 * Family relations, each from a parent (the sender) to another user (the receiver) under an alias,
 * and the cards of each user.
 */
public class Families {

    /** A request and, once accepted (status 1), a sub-wallet: status 0 sent, 1 accepted, 2 denied. */
    public static class Relation {
        public final int id;
        public final WalletData.User sender;
        public final WalletData.User receiver;
        public String alias;
        public int status;
        public int blocked;
        public int deleted;
        final String time = Ledger.TIME.format(LocalDateTime.now());
        String responseTime;

        Relation(int id, WalletData.User sender, WalletData.User receiver, String alias) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
            this.alias = alias;
        }
    }

    /** A payment card of a user: a physical one (EMV, with a PIN) or a virtual one issued here. */
    public static class Card {
        final String owner;
        public final String number;
        final String account;
        public double balance;
        public String synonym;
        public String status = "active";
        public String expiry = "2028/12";
        String productCode = "EMV";
        public String pin;

        Card(String owner, String number, String account, double balance) {
            this.owner = owner;
            this.number = number;
            this.account = account;
            this.balance = balance;
        }

        String masked() {
            return number.substring(0, 4) + " **** **** " + number.substring(12);
        }
    }

    public final List<Relation> relations = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    /** The plastic cards ordered: who, which kind, to which address, at which price. */
    public final List<String[]> plasticOrders = new ArrayList<>();

    Families() {
        cards.add(new Card("ana.petrovic@example.rs", "4400123456780001", "4400000000001", 2000));
        cards.add(new Card("marko.jovanovic@example.rs", "4400123456780002", "4400000000002", 150));
    }

    boolean ownsCard(WalletData.User user, String account) {
        for (Card card : cards) {
            if (card.owner.equals(user.username) && card.account.equals(account)) return true;
        }
        return false;
    }

    List<Card> cardsOf(WalletData.User user) {
        List<Card> found = new ArrayList<>();
        for (Card card : cards) {
            if (card.owner.equals(user.username)) found.add(card);
        }
        return found;
    }

    String cardAccount(WalletData.User owner, String number) {
        for (Card card : cardsOf(owner)) {
            if (card.number.equals(number)) return card.account;
        }
        throw new Refusal(404, "unknown_card", "Kartica nije pronađena.");
    }

    /** The user's card with that number, or that account; else a refusal. */
    Card usersCard(WalletData.User user, String numberOrAccount) {
        for (Card card : cardsOf(user)) {
            if (card.number.equals(numberOrAccount) || card.account.equals(numberOrAccount)) return card;
        }
        throw new Refusal(404, "unknown_card", "Kartica nije pronađena.");
    }

    /** Whether the user is a sub-wallet: another user's accepted relation. */
    boolean isSubWallet(WalletData.User user) {
        for (Relation relation : relations) {
            if (relation.receiver == user && relation.status == 1 && relation.deleted == 0) return true;
        }
        return false;
    }

    /** A new card of the user's, numbered after the cards there are. */
    Card add(WalletData.User user, String number, String productCode, String expiry) {
        Card card = new Card(user.username, number, String.format("44099%08d", cards.size() + 1), 0);
        card.productCode = productCode;
        card.expiry = expiry;
        cards.add(card);
        return card;
    }

    /** A relation of the parent's that is not cancelled, else a refusal. */
    Relation parents(WalletData.User parent, int id) {
        for (Relation relation : relations) {
            if (relation.id == id && relation.sender == parent && relation.deleted == 0) return relation;
        }
        throw new Refusal(404, "unknown_relation", "Podnovčanik nije pronađen.");
    }

    /** The parent's accepted relation (a sub-wallet), else a refusal. */
    Relation parentsRelation(WalletData.User parent, int id) {
        Relation relation = parents(parent, id);
        if (relation.status != 1) throw new Refusal(409, "not_accepted", "Zahtev još nije prihvaćen.");
        return relation;
    }

    Relation request(WalletData.User sender, WalletData.User receiver, String alias) {
        for (Relation relation : relations) {
            if (relation.sender == sender && relation.receiver == receiver && relation.deleted == 0 && relation.status != 2) {
                throw new Refusal(409, "already_requested", "Zahtev ovom korisniku je već poslat.");
            }
        }
        Relation relation = new Relation(relations.size() + 1, sender, receiver, alias);
        relations.add(relation);
        return relation;
    }
}
