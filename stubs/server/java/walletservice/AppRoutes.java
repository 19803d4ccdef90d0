// Stand-in server replacing the wallet's remote REST backend: the calls of the app's api.ApiService.
package walletservice;

import static walletservice.WalletServer.map;

import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * The service's status, its translations and the account's deletion.
 */
class AppRoutes {

    static void register(WalletServer server) {
        server.route("GET", "status.php", call -> Reply.ok(map("date", Translations.DATE, "version", Translations.VERSION)));
        server.route("GET", "translations.php", call -> {
            java.util.Map<String, String> texts = Translations.of(call.query("lang"));
            if (texts == null) throw new Refusal(404, "unknown_language", "Nepoznat jezik: " + call.query("lang"));
            return Reply.ok(texts);
        });
        server.route("POST", "delete-account.php", call -> {
            WalletData.User user = call.user();
            if (!user.username.equalsIgnoreCase(call.text("username"))) {
                throw new Refusal(403, "forbidden", "Nalog ne pripada prijavljenom korisniku.");
            }
            call.data().remove(user);
            return Reply.message("Nalog je izbrisan.");
        });
    }
}
