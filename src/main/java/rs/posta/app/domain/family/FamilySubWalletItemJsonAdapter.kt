/*
 * Converts FamilySubWalletItem to and from a JSON object with fifteen keys, all required and none
 * nullable. fromJson reads the object once. It matches each key against the options table by index
 * and stores the decoded value in a nullable local. It builds the item only after endObject, so a
 * missing key is reported only once the whole object has been read. toJson writes the same fifteen
 * keys in table order. Three shared delegate adapters, one per value type, do the per-value work
 * in both directions.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import rs.posta.app.domain.InstructedAmount

/**
 * Moshi adapter for [FamilySubWalletItem].
 */
class FamilySubWalletItemJsonAdapter(moshi: Moshi) : JsonAdapter<FamilySubWalletItem>() {

    /**
     * Key table for selectName: each key's position is the index matched by fromJson's when
     * branches, so "status" at position 9 lands in branch 9. Inserting or reordering a key here
     * means renumbering those branches to match.
     */
    private val options = JsonReader.Options.of(
        "available-balance",
        "blocked-balance",
        "contract-date",
        "editable",
        "expiry-date",
        "fwr_blocked",
        "fwr_id",
        "fwr_response_time",
        "fwr_time",
        "status",
        "status-date",
        "status-reason",
        "view_username",
        "view_username_username",
        "wallet-number",
    )
    /**
     * One delegate serves every field of its type: this one decodes both available-balance and
     * blocked-balance, whatever field name is passed at lookup.
     */
    private val instructedAmountAdapter = moshi.adapter<InstructedAmount>(InstructedAmount::class.java, emptySet(), "availableBalance")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contractDate")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "editable")

    /**
     * Each local stays null until its key is seen. A JSON null for a known key throws a
     * JsonDataException at once through unexpectedNull, while an absent key is caught later by
     * missingProperty, so the two errors tell a null value apart from a missing one. A repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): FamilySubWalletItem {
        var availableBalance: InstructedAmount? = null
        var blockedBalance: InstructedAmount? = null
        var contractDate: String? = null
        var editable: Int? = null
        var expiryDate: String? = null
        var fwrBlocked: Int? = null
        var fwrId: Int? = null
        var fwrResponseTime: String? = null
        var fwrTime: String? = null
        var status: String? = null
        var statusDate: String? = null
        var statusReason: String? = null
        var viewUsername: String? = null
        var viewUsernameEmail: String? = null
        var walletNumber: String? = null

        reader.beginObject()
        // Example: for {"status":"OK","extra":[1]}, branch 9 sets status, and "extra" matches no
        // key, returns -1 and is skipped. The call still fails afterwards because the other
        // fourteen keys are missing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> availableBalance = instructedAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "availableBalance",
                        "available-balance",
                        reader,
                    )
                1 -> blockedBalance = instructedAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "blockedBalance",
                        "blocked-balance",
                        reader,
                    )
                2 -> contractDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contractDate",
                    "contract-date",
                    reader,
                )
                3 -> editable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "editable",
                    "editable",
                    reader,
                )
                4 -> expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiryDate",
                    "expiry-date",
                    reader,
                )
                5 -> fwrBlocked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwrBlocked",
                    "fwr_blocked",
                    reader,
                )
                6 -> fwrId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwrId",
                    "fwr_id",
                    reader,
                )
                7 -> fwrResponseTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwrResponseTime",
                    "fwr_response_time",
                    reader,
                )
                8 -> fwrTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwrTime",
                    "fwr_time",
                    reader,
                )
                9 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                10 -> statusDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusDate",
                    "status-date",
                    reader,
                )
                11 -> statusReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusReason",
                    "status-reason",
                    reader,
                )
                12 -> viewUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "viewUsername",
                    "view_username",
                    reader,
                )
                // The key view_username_username fills the viewUsernameEmail property.
                13 -> viewUsernameEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "viewUsernameEmail",
                    "view_username_username",
                    reader,
                )
                14 -> walletNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "walletNumber",
                    "wallet-number",
                    reader,
                )
                -1 -> {
                    // Both skips are needed: selectName does not consume a name it fails to match,
                    // so skipValue alone would land on the unread name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-key checks come after this, so keys may appear in any order before any
        // absence is judged.
        reader.endObject()

        // Every property is required. The checks run in argument order, so the first null local
        // (availableBalance if several are absent) throws a JsonDataException naming that property
        // and its JSON key.
        return FamilySubWalletItem(
            availableBalance = availableBalance ?: throw Util.missingProperty(
                "availableBalance",
                "available-balance",
                reader,
            ),
            blockedBalance = blockedBalance ?: throw Util.missingProperty(
                "blockedBalance",
                "blocked-balance",
                reader,
            ),
            contractDate = contractDate ?: throw Util.missingProperty("contractDate", "contract-date", reader),
            editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
            expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiry-date", reader),
            fwrBlocked = fwrBlocked ?: throw Util.missingProperty("fwrBlocked", "fwr_blocked", reader),
            fwrId = fwrId ?: throw Util.missingProperty("fwrId", "fwr_id", reader),
            fwrResponseTime = fwrResponseTime ?: throw Util.missingProperty(
                "fwrResponseTime",
                "fwr_response_time",
                reader,
            ),
            fwrTime = fwrTime ?: throw Util.missingProperty("fwrTime", "fwr_time", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            statusDate = statusDate ?: throw Util.missingProperty("statusDate", "status-date", reader),
            statusReason = statusReason ?: throw Util.missingProperty("statusReason", "status-reason", reader),
            viewUsername = viewUsername ?: throw Util.missingProperty("viewUsername", "view_username", reader),
            viewUsernameEmail = viewUsernameEmail ?: throw Util.missingProperty(
                "viewUsernameEmail",
                "view_username_username",
                reader,
            ),
            walletNumber = walletNumber ?: throw Util.missingProperty("walletNumber", "wallet-number", reader),
        )
    }

    /**
     * Null input throws instead of writing JSON null; callers that need nullable values wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FamilySubWalletItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen keys are written, using the same spellings as the options table, so output
        // from here is accepted again by fromJson.
        writer.beginObject()
        writer.name("available-balance")
        instructedAmountAdapter.toJson(writer, value_.availableBalance)
        writer.name("blocked-balance")
        instructedAmountAdapter.toJson(writer, value_.blockedBalance)
        writer.name("contract-date")
        stringAdapter.toJson(writer, value_.contractDate)
        writer.name("editable")
        intAdapter.toJson(writer, value_.editable)
        writer.name("expiry-date")
        stringAdapter.toJson(writer, value_.expiryDate)
        writer.name("fwr_blocked")
        intAdapter.toJson(writer, value_.fwrBlocked)
        writer.name("fwr_id")
        intAdapter.toJson(writer, value_.fwrId)
        writer.name("fwr_response_time")
        stringAdapter.toJson(writer, value_.fwrResponseTime)
        writer.name("fwr_time")
        stringAdapter.toJson(writer, value_.fwrTime)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("status-date")
        stringAdapter.toJson(writer, value_.statusDate)
        writer.name("status-reason")
        stringAdapter.toJson(writer, value_.statusReason)
        writer.name("view_username")
        stringAdapter.toJson(writer, value_.viewUsername)
        writer.name("view_username_username")
        stringAdapter.toJson(writer, value_.viewUsernameEmail)
        writer.name("wallet-number")
        stringAdapter.toJson(writer, value_.walletNumber)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19 for
     * "FamilySubWalletItem" and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FamilySubWalletItem").append(')')
    }
}
