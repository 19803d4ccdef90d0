// Stand-in server replacing the wallet's remote REST backend: the calls of the app's FamilyApi.
package walletservice;

import static walletservice.WalletServer.map;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import walletservice.WalletServer.Call;
import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * A parent asks another user (by phone or e-mail) into the family; the receiver accepts or denies;
 * accepted relations are the parent's sub-wallets, which the parent blocks, unblocks, renames or
 * cancels, and whose cards and transactions the parent sees.
 */
class FamilyRoutes {

    static void register(WalletServer server) {
        server.route("GET", "fw", call -> {
            call.user();
            return Reply.message("active");
        });
        server.route("GET", "fw-requests", call -> {
            WalletData.User user = call.user();
            List<Object> requests = new ArrayList<>();
            for (Families.Relation relation : call.data().families.relations) {
                if (relation.receiver == user && relation.status == 0 && relation.deleted == 0) requests.add(request(relation));
            }
            return Reply.ok(requests);
        });
        server.route("POST", "fw-send-response", call -> {
            WalletData.User user = call.user();
            int id = ((Number) call.field("fwr_id")).intValue();
            for (Families.Relation relation : call.data().families.relations) {
                if (relation.id == id && relation.receiver == user && relation.status == 0 && relation.deleted == 0) {
                    boolean accepted = Boolean.TRUE.equals(call.field("response"));
                    relation.status = accepted ? 1 : 2;
                    relation.responseTime = Ledger.TIME.format(LocalDateTime.now());
                    return Reply.message(accepted ? "Zahtev je prihvaćen." : "Zahtev je odbijen.");
                }
            }
            throw new Refusal(404, "unknown_request", "Zahtev nije pronađen.");
        });
        server.route("GET", "fw-relations", call -> {
            WalletData.User user = call.user();
            List<Object> subWallets = new ArrayList<>();
            for (Families.Relation relation : call.data().families.relations) {
                if (relation.sender == user && relation.status == 1 && relation.deleted == 0) subWallets.add(subWallet(relation));
            }
            return Reply.ok(subWallets);
        });
        server.route("GET", "fw-subwallet-cards", call -> {
            Families.Relation relation = call.data().families.parentsRelation(call.user(), Integer.parseInt(call.query("fwr_id")));
            List<Object> cards = new ArrayList<>();
            for (Families.Card card : call.data().families.cardsOf(relation.receiver)) {
                cards.add(map("available-balance", map("amount", card.balance, "code", "RSD"),
                        "masked-card-number", card.masked(),
                        "secret-data", map("card-number", card.number, "cvv2", null, "expiry-date", "2028/12"),
                        "card-status", relation.blocked == 1 ? "blocked" : "active", "card-account", card.account,
                        "product-code", "EMV", "fwrId", relation.id,
                        "cardHolderName", relation.receiver.firstName + " " + relation.receiver.lastName));
            }
            return Reply.ok(cards);
        });
        server.route("POST", "fw-send-request", call -> {
            WalletData.User user = call.user();
            String alias = call.text("alias");
            String identifier = call.text("identifier");
            if (alias == null || alias.isBlank() || identifier == null || identifier.isBlank()) {
                throw new Refusal(400, "fields_required", "Unesite naziv i telefon ili e-mail.");
            }
            WalletData.User receiver = "email".equals(call.text("identifier_kind"))
                    ? call.data().user(identifier) : call.data().userByPhone(identifier);
            if (receiver == null) throw new Refusal(404, "unknown_user", "Korisnik nije pronađen: " + identifier);
            if (receiver == user) throw new Refusal(400, "self", "Ne možete dodati sopstveni novčanik.");
            call.data().families.request(user, receiver, alias.trim());
            return Reply.message("Zahtev je poslat.");
        });
        server.route("POST", "fw-block", call -> {
            relation(call).blocked = 1;
            return Reply.message("Podnovčanik je blokiran.");
        });
        server.route("POST", "fw-unblock", call -> {
            relation(call).blocked = 0;
            return Reply.message("Podnovčanik je odblokiran.");
        });
        server.route("POST", "fw-cancel", call -> {
            relation(call).deleted = 1;
            return Reply.message("Podnovčanik je obrisan.");
        });
        server.route("POST", "fw-rename", call -> {
            Families.Relation relation = relation(call);
            String alias = call.text("alias");
            if (alias == null || alias.isBlank()) throw new Refusal(400, "alias_required", "Unesite naziv podnovčanika.");
            if (alias.trim().equals(relation.alias)) throw new Refusal(400, "alias_the_same", "Naziv je isti kao postojeći.");
            relation.alias = alias.trim();
            return Reply.ok(request(relation));
        });
    }

    private static Families.Relation relation(Call call) {
        return call.data().families.parents(call.user(), ((Number) call.field("fwr_id")).intValue());
    }

    /** A FamilyRequestModel. */
    private static Object request(Families.Relation r) {
        return map("can_blocked", 1, "editable", 1, "fwr_blocked", r.blocked, "fwr_deleted", r.deleted, "fwr_id", r.id,
                "fwr_receiver", r.receiver.username, "fwr_receiver_alias", r.alias, "fwr_receiver_exists", 1,
                "fwr_receiver_msisdn", r.receiver.phone, "fwr_receiver_username", r.receiver.username,
                "fwr_response_time", r.responseTime, "fwr_sender_alias", r.sender.firstName,
                "fwr_sender_first_name", r.sender.firstName, "fwr_sender_last_name", r.sender.lastName,
                "fwr_sender_username", r.sender.username, "fwr_status", r.status, "fwr_time", r.time,
                "view_username", r.alias);
    }

    /** A FamilySubWalletItem: the receiver's wallet under the parent's alias. */
    private static Object subWallet(Families.Relation r) {
        return map("available-balance", map("amount", r.receiver.balance.doubleValue(), "code", "RSD"),
                "blocked-balance", map("amount", 0.0, "code", "RSD"), "contract-date", r.time, "editable", 1,
                "expiry-date", "", "fwr_blocked", r.blocked, "fwr_id", r.id, "fwr_response_time", r.responseTime,
                "fwr_time", r.time, "status", r.receiver.walletStatus, "status-date", r.responseTime,
                "status-reason", "", "view_username", r.alias, "view_username_username", r.receiver.username,
                "wallet-number", r.receiver.walletNumber);
    }
}
