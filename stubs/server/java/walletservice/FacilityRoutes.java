// Stand-in server replacing the wallet's remote REST backend: the calls of the app's FacilityApi.
package walletservice;

import static walletservice.WalletServer.map;

import java.util.ArrayList;
import java.util.List;

import walletservice.WalletServer.Reply;

/**
 * The facilities (post offices serving the wallet), with their addresses and coordinates.
 */
class FacilityRoutes {

    /** Each row: name, street, number, place, latitude, longitude. */
    private static final Object[][] FACILITIES = {
            {"Pošta Beograd 6", "Takovska", "2", "Beograd", 44.8125, 20.4685},
            {"Pošta Beograd 11", "Bulevar Mihajla Pupina", "117", "Novi Beograd", 44.8186, 20.4172},
            {"Pošta Novi Sad 1", "Narodnih heroja", "2", "Novi Sad", 45.2551, 19.8452},
            {"Pošta Niš 1", "Vožda Karađorđa", "13", "Niš", 43.3209, 21.8958},
    };

    static void register(WalletServer server) {
        server.route("GET", "facilities", call -> {
            call.user();
            List<Object> items = new ArrayList<>();
            for (Object[] f : FACILITIES) {
                items.add(map("address", map("country", "Srbija", "locality", f[3], "street", f[1], "street-number", f[2]),
                        "coordinates", map("lat", f[4], "long", f[5]), "name", f[0]));
            }
            return Reply.ok(map("items", items));
        });
    }
}
