// Stand-in server replacing the wallet's remote REST backend: sign-up and sign-in (calls of the
// app's api.ApiService).
package walletservice;

import static walletservice.WalletServer.map;

import java.security.SecureRandom;

import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * One-time codes sent to a phone number (kept in {@link WalletData#otps}, where a test or run reads
 * them as the SMS) and the checked number's user if it has one, registration of a checked number
 * with e-mail and password, sign-in with the password, the PIN set on a device and the sign-in
 * with it, and the signed-in user.
 */
class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String NOT_VERIFIED = "Vaš identitet još nije potvrđen. Potvrdite ga u pošti.";

    static void register(WalletServer server) {
        server.route("POST", "otp.php", call -> {
            String phone = phone(call);
            call.data().otps.put(phone, String.format("%05d", RANDOM.nextInt(100000)));
            return Reply.message("Kod je poslat na broj " + phone + ".");
        });
        server.route("POST", "check-otp.php", call -> {
            String phone = phone(call);
            String otp = call.data().otps.get(phone);
            if (otp == null || !otp.equals(call.text("otp"))) throw new Refusal(400, "wrong_otp", "Pogrešan kod.");
            call.data().checkedPhones.add(phone);
            WalletData.User user = call.data().userByPhone(phone);
            return Reply.ok(map("exists", user != null, "username", user == null ? null : user.username));
        });
        server.route("POST", "register.php", call -> {
            String phone = call.text("phone_number");
            String email = call.text("email");
            String password = call.text("password");
            if (!call.data().checkedPhones.contains(phone)) {
                throw new Refusal(403, "phone_not_verified", "Broj telefona nije potvrđen.");
            }
            if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
                throw new Refusal(400, "fields_required", "Unesite e-adresu i lozinku.");
            }
            if (call.data().user(email) != null || call.data().userByPhone(phone) != null) {
                throw new Refusal(409, "user_exists", "Korisnik je već registrovan.");
            }
            return session(call, call.data().register(email, phone, password), "Registracija je uspela.");
        });
        server.route("POST", "login.php", call -> {
            WalletData.User user = known(call);
            if (!user.password.equals(call.text("password"))) {
                throw new Refusal(401, "wrong_password", "Pogrešna lozinka.");
            }
            if (user.verified == 0) {
                return Reply.ok(map("status", 0, "message", NOT_VERIFIED,
                        "username", user.username, "phone_number", user.phone));
            }
            return session(call, user, "Uspešno ste se prijavili.");
        });
        server.route("POST", "pin.php", call -> {
            WalletData.User user = call.user();
            String pin = call.text("pin");
            if (pin == null || !pin.matches("\\d{4}")) throw new Refusal(400, "pins_error", "PIN mora imati 4 cifre.");
            user.pin = pin;
            return Reply.message("PIN je sačuvan.");
        });
        server.route("POST", "pin-login.php", call -> {
            WalletData.User user = known(call);
            if (user.pin == null) throw new Refusal(403, "no_pin", "PIN nije postavljen.");
            if (!user.pin.equals(call.text("pin"))) throw new Refusal(401, "wrong_pin", "Pogrešan PIN.");
            return session(call, user, user.verified == 0 ? NOT_VERIFIED : "Uspešno ste se prijavili.");
        });
    }

    private static String phone(WalletServer.Call call) {
        String phone = call.text("phone-number");
        if (phone == null || !phone.matches("\\+?\\d{8,15}")) {
            throw new Refusal(400, "phone_number_bad_format", "Broj telefona nije ispravan.");
        }
        return phone.startsWith("+") ? phone.substring(1) : phone;
    }

    /** The user named by the call (by user name, else by phone number); refused when there is none. */
    private static WalletData.User known(WalletServer.Call call) {
        WalletData.User user = call.data().user(call.text("username"));
        if (user == null && call.text("phone_number") != null) user = call.data().userByPhone(call.text("phone_number"));
        if (user == null) throw new Refusal(404, "unknown_user", "Korisnik nije pronađen.");
        return user;
    }

    /** A new session of the user: its token, whether the user is verified (1) and a message. */
    private static Reply session(WalletServer.Call call, WalletData.User user, String message) {
        return Reply.ok(map("token", call.data().login(user.username), "status", user.verified, "message", message,
                "username", user.username, "phone_number", user.phone));
    }
}
