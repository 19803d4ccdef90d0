/*
 * Turns a JSON object into a RequestForFundsModel and back, using one shared Moshi delegate
 * adapter per value type. fromJson matches each key against a fixed name table and holds the
 * values in nullable locals. Only after the closing brace does it check that every required field
 * arrived, and then it builds the model. toJson writes the same sixteen keys in the table's order.
 * The delegates are resolved once from the Moshi instance passed to the constructor, and no
 * per-call state is kept, so one instance serves repeated calls.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestForFundsModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestForFundsModel>() {

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order, and inserting a name shifts every later branch. The
     * entries are JSON keys, such as view_username, not Kotlin property names.
     */
    private val options = JsonReader.Options.of(
        "amount",
        "currency",
        "editable",
        "id",
        "message",
        "receiver",
        "receiver_msisdn",
        "receiver_username",
        "request_time",
        "response_time",
        "sender_first_name",
        "sender_last_name",
        "sender_username",
        "status",
        "transaction_id",
        "view_username"
    )

    /**
     * Each delegate is looked up once and shared by every field of its type; the trailing name
     * only labels the lookup, since stringAdapter, for instance, serves eight different keys.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "editable")
    /**
     * Same String type as stringAdapter, but declared nullable so that a JSON null comes back as
     * null and is stored, not rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * Reads response_time as whatever JSON shape it holds; Moshi's built-in Object adapter yields
     * a Map, List, String, Double, Boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "response_time")

    /**
     * The capacity of 42 fits the result exactly: 21 characters of prefix, 20 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("RequestForFundsModel").append(')') }

    override fun fromJson(reader: JsonReader): RequestForFundsModel {
        // Consumes the opening brace; a value that is not an object, such as an array, makes the
        // reader throw here before any field is read.
        reader.beginObject()
        // Every local starts null, so after the loop a null required value means its key never
        // appeared.
        var amount: Float? = null
        var currency: String? = null
        var editable: Int? = null
        var id: Int? = null
        var message: String? = null
        var receiver: String? = null
        var receiverMsisdn: String? = null
        var receiverUsername: String? = null
        var requestTime: String? = null
        var responseTime: Any? = null
        var senderFirstName: String? = null
        var senderLastName: String? = null
        var senderUsername: String? = null
        var status: Int? = null
        var transactionId: String? = null
        var viewUsername: String? = null

        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                // If the delegate returns null for a required key, parsing stops right here, and
                // the error names both the Kotlin property and the JSON key.
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> editable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editable", "editable", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An optional key ends up null either from an explicit JSON null or by never
                // appearing; the model cannot tell these two cases apart.
                4 -> message = nullableStringAdapter.fromJson(reader)
                5 -> receiver = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiver_", "receiver", reader)
                6 -> receiverMsisdn = nullableStringAdapter.fromJson(reader)
                7 -> receiverUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiver_username", "receiver_username", reader)
                8 -> requestTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_time", "request_time", reader)
                // A JSON number arrives here as a Double, because no target type is given; for
                // example, 5 becomes 5.0.
                9 -> responseTime = nullableAnyAdapter.fromJson(reader)
                10 -> senderFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender_first_name", "sender_first_name", reader)
                11 -> senderLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender_last_name", "sender_last_name", reader)
                12 -> senderUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender_username", "sender_username", reader)
                13 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                14 -> transactionId = nullableStringAdapter.fromJson(reader)
                // The Kotlin name differs from the key, so the error reports both names; the key
                // matches the @Json name on the model.
                15 -> viewUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewUsername", "view_username", reader)
            }
        }
        // Consumes the closing brace, which leaves the reader just past this object for whatever
        // the caller reads next.
        reader.endObject()

        // Absent required keys are checked in argument order, so when several are missing, the
        // first one listed is reported; for example, amount is reported before currency.
        return RequestForFundsModel(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            message = message,
            receiver = receiver ?: throw Util.missingProperty("receiver_", "receiver", reader),
            receiver_msisdn = receiverMsisdn,
            receiver_username = receiverUsername ?: throw Util.missingProperty("receiver_username", "receiver_username", reader),
            request_time = requestTime ?: throw Util.missingProperty("request_time", "request_time", reader),
            response_time = responseTime,
            sender_first_name = senderFirstName ?: throw Util.missingProperty("sender_first_name", "sender_first_name", reader),
            sender_last_name = senderLastName ?: throw Util.missingProperty("sender_last_name", "sender_last_name", reader),
            sender_username = senderUsername ?: throw Util.missingProperty("sender_username", "sender_username", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            transaction_id = transactionId,
            viewUsername = viewUsername ?: throw Util.missingProperty("viewUsername", "view_username", reader)
        )
    }

    /**
     * Writes all sixteen keys in the options table's order, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value_: RequestForFundsModel?) {
        // This adapter refuses a null model outright; writing a JSON null in its place needs the
        // nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount"); floatAdapter.toJson(writer, value_.amount)
        writer.name("currency"); stringAdapter.toJson(writer, value_.currency)
        writer.name("editable"); intAdapter.toJson(writer, value_.editable)
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        // Whether a null value here is written as "message": null or has its key dropped depends
        // on the writer's serializeNulls setting.
        writer.name("message"); nullableStringAdapter.toJson(writer, value_.message)
        writer.name("receiver"); stringAdapter.toJson(writer, value_.receiver)
        writer.name("receiver_msisdn"); nullableStringAdapter.toJson(writer, value_.receiver_msisdn)
        writer.name("receiver_username"); stringAdapter.toJson(writer, value_.receiver_username)
        writer.name("request_time"); stringAdapter.toJson(writer, value_.request_time)
        // response_time is written back in the shape it was read; for example, a Map becomes a
        // nested object.
        writer.name("response_time"); nullableAnyAdapter.toJson(writer, value_.response_time)
        writer.name("sender_first_name"); stringAdapter.toJson(writer, value_.sender_first_name)
        writer.name("sender_last_name"); stringAdapter.toJson(writer, value_.sender_last_name)
        writer.name("sender_username"); stringAdapter.toJson(writer, value_.sender_username)
        writer.name("status"); intAdapter.toJson(writer, value_.status)
        writer.name("transaction_id"); nullableStringAdapter.toJson(writer, value_.transaction_id)
        writer.name("view_username"); stringAdapter.toJson(writer, value_.viewUsername)
        writer.endObject()
    }
}
