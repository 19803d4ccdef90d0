// Stand-in server replacing the wallet's remote REST backend: the users' video identification (the
// ID photos they upload, the appointments for the call, the operator's and the user's checks).
package walletservice;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import walletservice.WalletServer.Refusal;

/**
 * Each user's identification state, and the appointments (slots) for the video call, free until a
 * user reserves one.
 */
public class Identifications {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.M.yyyy HH:mm:ss");

    /** An appointment for the video call. */
    public static class Slot {
        public final int id;
        final LocalDateTime start;
        WalletData.User reservedBy;

        Slot(int id, LocalDateTime start) {
            this.id = id;
            this.start = start;
        }

        Object json() {
            return WalletServer.map("end_date", DATE.format(start.plusMinutes(30)), "id", id,
                    "start_date", DATE.format(start), "date", DATE.format(start).substring(0, DATE.format(start).indexOf(' ')));
        }
    }

    /** One user's identification: 1 where a step is done. */
    public static class State {
        public int uploadedFront;
        public int uploadedBack;
        public int initialized;
        public int createdFile;
        public int verifiedByOperator;
        public int verifiedByUser;
        public Slot reserved;
    }

    public final List<Slot> slots = new ArrayList<>();
    private final Map<String, State> states = new HashMap<>();

    Identifications() {
        LocalDateTime first = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusHours(1);
        for (int i = 0; i < 4; i++) slots.add(new Slot(i + 1, first.plusMinutes(30L * i)));
    }

    public State of(WalletData.User user) {
        return states.computeIfAbsent(user.username, name -> new State());
    }

    /** Reserves the slot for the user (freeing the one they had); refused when another user has it. */
    public Slot reserve(WalletData.User user, int id) {
        for (Slot slot : slots) {
            if (slot.id != id) continue;
            if (slot.reservedBy != null && slot.reservedBy != user) throw new Refusal(409, "slot_taken", "Termin je već zauzet.");
            State state = of(user);
            if (state.reserved != null) state.reserved.reservedBy = null;
            slot.reservedBy = user;
            state.reserved = slot;
            return slot;
        }
        throw new Refusal(404, "unknown_slot", "Termin nije pronađen.");
    }

    /** The operator's side of the video call: the document is checked and the user's file made. */
    public void verifyByOperator(WalletData.User user) {
        State state = of(user);
        state.verifiedByOperator = 1;
        state.createdFile = 1;
    }
}
