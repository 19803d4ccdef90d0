// Stand-in server replacing the wallet's remote REST backend: its own small data set, in memory.
package walletservice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's users, each with a wallet, and the tokens of their sessions.
 */
public class WalletData {

    /** A user of the wallet: identity, credentials and wallet. */
    public static class User {
        public final String username;
        public final String phone;
        public String password;
        public String firstName;
        public String lastName;
        public final String customerNumber;
        public int verified = 1;
        public final String walletNumber;
        public BigDecimal balance;
        public String walletStatus = "active";
        /** The PIN the user set on a device for the secure login, or null. */
        public String pin;
        public String street = "";
        public String place = "";
        public String postalCode = "";
        public String country = "Srbija";

        User(String username, String phone, String password, String firstName, String lastName,
                String customerNumber, String walletNumber, String balance) {
            this.username = username;
            this.phone = phone;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.customerNumber = customerNumber;
            this.walletNumber = walletNumber;
            this.balance = new BigDecimal(balance);
        }
    }

    final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** The last one-time code sent to each phone number (its SMS), and the numbers whose code was checked. */
    public final Map<String, String> otps = new HashMap<>();
    final java.util.Set<String> checkedPhones = new java.util.HashSet<>();
    private int registered = 3;

    WalletData() {
        users.add(new User("ana.petrovic@example.rs", "381641111111", "Lozinka1!", "Ana", "Petrović",
                "100001", "5050000000001", "12500.00"));
        users.add(new User("marko.jovanovic@example.rs", "381642222222", "Lozinka2!", "Marko", "Jovanović",
                "100002", "5050000000002", "300.00"));
        user("marko.jovanovic@example.rs").walletStatus = "blocked";
        users.add(new User("jelena.nikolic@example.rs", "381643333333", "Lozinka3!", "Jelena", "Nikolić",
                "100003", "5050000000003", "2000.00"));
        address("ana.petrovic@example.rs", "Bulevar oslobođenja 12", "Novi Sad", "21000");
        address("marko.jovanovic@example.rs", "Knez Mihailova 5", "Beograd", "11000");
        address("jelena.nikolic@example.rs", "Obilićev venac 3", "Beograd", "11000");
    }

    /** The user with the phone number, or null. */
    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) return user;
        }
        return null;
    }

    /** Registers a new user, with a new empty wallet. */
    User register(String username, String phone, String password) {
        int number = ++registered;
        User user = new User(username, phone, password, "", "", String.valueOf(100000 + number),
                String.format("50500000%05d", number), "0.00");
        users.add(user);
        return user;
    }

    public User user(String username) {
        for (User user : users) {
            if (user.username.equalsIgnoreCase(username)) return user;
        }
        return null;
    }

    /** Opens a session for the user and returns its token. */
    public String login(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user(username));
        return token;
    }

    User userByToken(String token) {
        return tokens.get(token);
    }

    void remove(User user) {
        users.remove(user);
        tokens.values().removeIf(user::equals);
    }

    private void address(String username, String street, String place, String postalCode) {
        User user = user(username);
        user.street = street;
        user.place = place;
        user.postalCode = postalCode;
    }

    /** The state of the wallets' options: vouchers, codes, requests for funds, bills. */
    public final WalletOptionsData options = new WalletOptionsData(this);
    // Transactions and shared bills, family wallets and cards, video identification, facilities
    public final Ledger ledger = new Ledger();
    public final Families families = new Families();
    public final Identifications identifications = new Identifications();
}
