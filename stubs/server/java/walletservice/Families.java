// Stand-in server replacing the wallet's remote REST backend: family wallets (a parent's requests
// to other users, accepted ones becoming the parent's sub-wallets) and the users' payment cards.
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

    /** A payment card of a user. */
    static class Card {
        final String owner;
        final String number;
        final String account;
        final double balance;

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
    final List<Card> cards = new ArrayList<>();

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
