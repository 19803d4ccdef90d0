// Stand-in server replacing the wallet's remote REST backend: the calls of the app's CardsApi.
package walletservice;

import static walletservice.WalletServer.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import walletservice.WalletServer.Call;
import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * The user's payment cards (state in {@link Families}): virtual cards issued to identified users
 * and sub-wallets, physical cards linked by number and expiry, their balances, blocks, synonyms and
 * PINs; plastic cards ordered at a price (asked first, then the order, paid from the wallet); money
 * moved between the wallet and a card, both balances with it.
 */
class CardsRoutes {
    static final BigDecimal STICKER_PRICE = new BigDecimal("300.00");
    static final BigDecimal PLASTIC_PRICE = new BigDecimal("500.00");
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy/MM");

    static void register(WalletServer server) {
        server.route("GET", "wallet/me/cards/{external-device-id}", call -> {
            List<Families.Card> cards = call.data().families.cardsOf(call.user());
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < cards.size(); i++) items.add(card(cards.get(i), i));
            return Reply.ok(map("items", items));
        });
        server.route("POST", "card-issue", call -> {
            WalletData.User user = call.user();
            if (call.data().identifications.of(user).verifiedByUser != 1 && !call.data().families.isSubWallet(user)) {
                throw new Refusal(403, "not_identified", "Virtuelna kartica se izdaje tek kada potvrdite identitet.");
            }
            Families families = call.data().families;
            Families.Card card = families.add(user, String.format("44009900%08d", families.cards.size() + 1), "VIR",
                    EXPIRY.format(YearMonth.now().plusYears(3)));
            return Reply.ok(map("card-data", map("card-number", card.number, "cvv2", call.data().options.digits(3),
                    "expiry-date", card.expiry)));
        });
        server.route("POST", "card-link", CardsRoutes::link);
        server.route("POST", "card-unlink", call -> {
            Families.Card card = call.data().families.usersCard(call.user(), String.valueOf(call.text("card-number")));
            call.data().families.cards.remove(card);
            return Reply.message("Kartica je uklonjena.");
        });
        server.route("PUT", "buy-card", CardsRoutes::order);
        server.route("POST", "order/orders/card-blockades", call -> {
            Families.Card card = call.data().families.usersCard(call.user(), String.valueOf(call.text("card-id")));
            if ("blocked".equals(card.status)) throw new Refusal(409, "already_blocked", "Kartica je već blokirana.");
            card.status = "blocked";
            return Reply.message("Kartica je blokirana.");
        });
        server.route("POST", "order/orders/card-deblockades", call -> {
            Families.Card card = call.data().families.usersCard(call.user(), String.valueOf(call.text("card-id")));
            if (!"blocked".equals(card.status)) throw new Refusal(409, "not_blocked", "Kartica nije blokirana.");
            card.status = "active";
            return Reply.message("Kartica je odblokirana.");
        });
        server.route("PUT", "card-synonyms", call -> {
            Families.Card card = call.data().families.usersCard(call.user(), String.valueOf(call.text("card_acount")));
            String synonym = call.text("synonym");
            if (synonym == null || synonym.isBlank()) throw new Refusal(400, "synonym_required", "Unesite naziv kartice.");
            card.synonym = synonym.trim();
            return Reply.message("Naziv kartice je sačuvan.");
        });
        server.route("GET", "card-synonyms", call -> {
            List<Object> synonyms = new ArrayList<>();
            for (Families.Card card : call.data().families.cardsOf(call.user())) {
                if (card.synonym != null) synonyms.add(map("card_acount", card.account, "synonym", card.synonym));
            }
            return Reply.ok(synonyms);
        });
        server.route("GET", "account-data/balances", call -> {
            WalletData.User user = call.user();
            String account = String.valueOf(call.query("accounts"));
            double amount = account.equals(user.walletNumber) ? user.balance.doubleValue()
                    : call.data().families.usersCard(user, account).balance;
            return Reply.ok(List.of(map("account-number", account, "amount", amount, "amount-local", amount,
                    "balance-kind", call.query("balance-kinds"), "calculated", null, "currency", "RSD", "direction", "credit")));
        });
        server.route("POST", "payment/transfers/wallet-transfers", CardsRoutes::transfer);
        server.route("PUT", "device/issued-devices/payment-cards/{card-number}/pin", call -> {
            Families.Card card = call.data().families.usersCard(call.user(), call.segment(3));
            if (!"EMV".equals(card.productCode) && !"EMS".equals(card.productCode)) {
                throw new Refusal(409, "no_pin", "Ova kartica nema PIN.");
            }
            String pin = call.text("new-pin");
            if (pin == null || !pin.matches("\\d{4}")) throw new Refusal(400, "bad_pin", "PIN ima četiri cifre.");
            card.pin = pin;
            return Reply.message("PIN je promenjen.");
        });
    }

    /** A physical card of the user's: its number (16 digits) and expiry (yyyy/MM, not past). */
    private static Reply link(Call call) {
        WalletData.User user = call.user();
        Object data = call.field("card-data");
        Map<?, ?> card = data instanceof Map ? (Map<?, ?>) data : Map.of();
        String number = card.get("card-number") == null ? "" : card.get("card-number").toString().replaceAll("\\s", "");
        if (number.isEmpty()) throw new Refusal(400, "card_required", "Unesite broj kartice.");
        if (!number.matches("\\d{16}")) throw new Refusal(400, "bad_card_number", "Broj kartice nije ispravan.");
        String expiry = card.get("expiry-date") == null ? "" : card.get("expiry-date").toString();
        if (!expiry.matches("\\d{4}/\\d{2}")) throw new Refusal(400, "expiry_required", "Unesite datum isteka kartice.");
        if (YearMonth.parse(expiry, EXPIRY).isBefore(YearMonth.now())) throw new Refusal(400, "card_expired", "Kartica je istekla.");
        for (Families.Card each : call.data().families.cards) {
            if (each.number.equals(number)) throw new Refusal(409, "card_already_exist", "Kartica je već dodata.");
        }
        return Reply.ok(map("card-account", call.data().families.add(user, number, "EMV", expiry).account));
    }

    /** A plastic card's price (check_only), or its order, paid from the wallet. */
    private static Reply order(Call call) {
        WalletData.User user = call.user();
        String type = call.text("card_type");
        BigDecimal price = "STICKER".equals(type) ? STICKER_PRICE : "NON_STICKER".equals(type) ? PLASTIC_PRICE : null;
        if (price == null) throw new Refusal(400, "bad_card_type", "Nepoznata vrsta kartice.");
        for (String field : new String[]{"first_name", "last_name", "address", "city", "postcode"}) {
            if (call.text(field) == null || call.text(field).isBlank()) {
                throw new Refusal(400, "address_required", "Unesite ime i adresu za dostavu kartice.");
            }
        }
        if (Boolean.TRUE.equals(call.field("check_only"))) {
            return Reply.ok(map("message", "Cena kartice je " + money(price) + " RSD.", "amount", price.doubleValue()));
        }
        if (!"active".equals(user.walletStatus)) throw new Refusal(403, "wallet_blocked", "Novčanik je blokiran.");
        if (user.balance.compareTo(price) < 0) throw new Refusal(409, "insufficient_funds", "Nemate dovoljno sredstava.");
        user.balance = user.balance.subtract(price);
        String address = call.text("address") + ", " + call.text("postcode") + " " + call.text("city");
        call.data().families.plasticOrders.add(new String[]{user.username, type, address, price.toPlainString()});
        call.data().ledger.add(user.walletNumber, price.doubleValue(), "payment", "Plastična kartica", LocalDateTime.now());
        return Reply.ok(map("message", "Kartica je naručena i stiže na adresu " + address + ".", "amount", price.doubleValue()));
    }

    /** Money from the wallet to a card of the user's (wallet-to-card), or back (card-to-wallet). */
    private static Reply transfer(Call call) {
        WalletData.User user = call.user();
        if (!user.customerNumber.equals(call.text("customer-number")) || !user.walletNumber.equals(call.text("wallet-number"))) {
            throw new Refusal(403, "forbidden", "Novčanik ne pripada korisniku.");
        }
        if (!"active".equals(user.walletStatus)) throw new Refusal(403, "wallet_blocked", "Novčanik je blokiran.");
        Families.Card card = call.data().families.usersCard(user, String.valueOf(call.text("linked-account")));
        if ("blocked".equals(card.status)) throw new Refusal(409, "card_blocked", "Kartica je blokirana.");
        Object instructed = call.field("instructed-amount");
        Object value = instructed instanceof Map ? ((Map<?, ?>) instructed).get("amount") : null;
        BigDecimal amount = value instanceof Number ? new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if (amount.signum() <= 0) throw new Refusal(400, "bad_amount", "Iznos nije ispravan.");
        BigDecimal cardBalance = BigDecimal.valueOf(card.balance);
        boolean toCard = "wallet-to-card".equals(call.text("direction"));
        if (!toCard && !"card-to-wallet".equals(call.text("direction"))) throw new Refusal(400, "bad_direction", "Nepoznat smer prenosa.");
        if ((toCard ? user.balance : cardBalance).compareTo(amount) < 0) {
            throw new Refusal(409, "insufficient_funds", "Nemate dovoljno sredstava.");
        }
        user.balance = toCard ? user.balance.subtract(amount) : user.balance.add(amount);
        card.balance = (toCard ? cardBalance.add(amount) : cardBalance.subtract(amount)).doubleValue();
        LocalDateTime now = LocalDateTime.now();
        call.data().ledger.add(user.walletNumber, amount.doubleValue(), toCard ? "payment" : "deposit", "Kartica " + card.masked(), now);
        call.data().ledger.add(card.account, amount.doubleValue(), toCard ? "deposit" : "payment", "Novčanik " + user.walletNumber, now);
        return Reply.message(toCard ? "Kartica je dopunjena sa " + money(amount) + " RSD."
                : "Na novčanik je preneto " + money(amount) + " RSD.");
    }

    /** A Card of the device's cards. */
    private static Object card(Families.Card card, int index) {
        return map("cardIndex", index, "cardSynonym", card.synonym,
                "available-balance", map("amount", card.balance, "code", "RSD"),
                "secret-data", map("card-number", card.number, "cvv2", null, "expiry-date", card.expiry),
                "card-status", card.status, "card-account", card.account, "product-code", card.productCode);
    }

    private static String money(BigDecimal amount) {
        return String.format(new Locale("sr", "RS"), "%,.2f", amount);
    }
}
