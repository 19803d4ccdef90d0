// Stand-in server replacing the wallet's remote REST backend: the calls of the app's IdentificationApi.
package walletservice;

import static walletservice.WalletServer.map;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import walletservice.WalletServer.Call;
import walletservice.WalletServer.Refusal;
import walletservice.WalletServer.Reply;

/**
 * The steps of the video identification: both sides of the ID uploaded, a free appointment reserved,
 * the call started, the data (checked by the operator) confirmed by the user; and its status.
 */
class IdentificationRoutes {

    static void register(WalletServer server) {
        server.route("POST", "mobile_vi/upload", call -> {
            Identifications.State state = state(call);
            String side = formField(call.raw, "side");
            if (!call.raw.contains("filename=")) throw new Refusal(400, "no_photo", "Fotografija nije poslata.");
            if ("front".equals(side)) {
                state.uploadedFront = 1;
            } else if ("back".equals(side)) {
                state.uploadedBack = 1;
            } else {
                throw new Refusal(400, "unknown_side", "Nepoznata strana dokumenta.");
            }
            return Reply.message("Fotografija je sačuvana.");
        });
        server.route("GET", "mobile_vi/free-events", call -> {
            call.user();
            List<Object> free = new ArrayList<>();
            for (Identifications.Slot slot : call.data().identifications.slots) {
                if (slot.reservedBy == null && slot.start.isAfter(LocalDateTime.now())) free.add(slot.json());
            }
            return Reply.ok(map("message", free));
        });
        server.route("POST", "mobile_vi/reserve-event", call -> {
            Identifications.State state = state(call);
            if (state.uploadedFront == 0 || state.uploadedBack == 0) {
                throw new Refusal(409, "photos_missing", "Prvo fotografišite obe strane lične karte.");
            }
            return Reply.ok(call.data().identifications.reserve(call.user(), Integer.parseInt(call.text("id"))).json());
        });
        server.route("POST", "mobile_vi/cancel-event", call -> {
            Identifications.State state = state(call);
            if (state.reserved == null || !String.valueOf(state.reserved.id).equals(call.text("id"))) {
                throw new Refusal(404, "no_reservation", "Termin nije rezervisan.");
            }
            state.reserved.reservedBy = null;
            state.reserved = null;
            state.initialized = 0;
            return Reply.message("Termin je otkazan.");
        });
        server.route("GET", "mobile_vi/init", call -> {
            Identifications.State state = state(call);
            if (state.reserved == null) throw new Refusal(409, "no_reservation", "Termin nije rezervisan.");
            state.initialized = 1;
            return Reply.message("Video poziv je započet.");
        });
        server.route("GET", "mobile_vi/status", call -> {
            Identifications.State s = state(call);
            return Reply.ok(map("message", map("created_file", s.createdFile, "initialized", s.initialized,
                    "reserved_event", s.reserved == null ? null : s.reserved.json(), "uploaded_back_side", s.uploadedBack,
                    "uploaded_front_side", s.uploadedFront, "verified_by_operator", s.verifiedByOperator,
                    "verified_by_user", s.verifiedByUser)));
        });
        server.route("GET", "mobile_vi/user-data", call -> {
            WalletData.User user = call.user();
            checked(state(call));
            return Reply.ok(map("message", map("first_name", user.firstName, "last_name", user.lastName, "email", user.username)));
        });
        server.route("GET", "mobile_vi/verify-data", call -> {
            Identifications.State state = state(call);
            checked(state);
            state.verifiedByUser = 1;
            return Reply.message("Identitet je potvrđen.");
        });
    }

    private static Identifications.State state(Call call) {
        return call.data().identifications.of(call.user());
    }

    private static void checked(Identifications.State state) {
        if (state.verifiedByOperator == 0) throw new Refusal(409, "not_verified", "Podaci još nisu provereni.");
    }

    /** A text field of a multipart form. */
    private static String formField(String form, String name) {
        int at = form.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = form.indexOf("\r\n\r\n", at) + 4;
        return form.substring(start, form.indexOf("\r\n", start));
    }
}
