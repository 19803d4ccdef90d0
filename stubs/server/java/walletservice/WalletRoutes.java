// Stand-in server replacing the wallet's remote REST backend: the calls of the app's WalletApi.
package walletservice;

import static walletservice.WalletServer.map;

import walletservice.WalletServer.Reply;

/**
 * The logged-in user's wallet.
 */
class WalletRoutes {

    static void register(WalletServer server) {
        server.route("GET", "wallet-info.php", call -> Reply.ok(wallet(call.user())));
    }

    /** A WalletModel. */
    static Object wallet(WalletData.User user) {
        return map("available_balance_amount", user.balance.doubleValue(), "available_balance_code", "RSD",
                "status", user.walletStatus, "wallet_number", user.walletNumber);
    }
}
