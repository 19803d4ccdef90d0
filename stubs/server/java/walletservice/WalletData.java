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

    WalletData() {
        users.add(new User("ana.petrovic@example.rs", "381641111111", "Lozinka1!", "Ana", "Petrović",
                "100001", "5050000000001", "12500.00"));
        users.add(new User("marko.jovanovic@example.rs", "381642222222", "Lozinka2!", "Marko", "Jovanović",
                "100002", "5050000000002", "300.00"));
        user("marko.jovanovic@example.rs").walletStatus = "blocked";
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

    // Transactions and shared bills, family wallets and cards, video identification, facilities
    public final Ledger ledger = new Ledger();
    public final Families families = new Families();
    public final Identifications identifications = new Identifications();

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) return user;
        }
        return null;
    }
}
