/*
 * Converts ShareTransactionPersonDetails to and from a JSON object with Moshi. fromJson walks the
 * object's keys once, matching each against options and handing its value to the adapter for its
 * type, and builds the object only after endObject; toJson writes all eight keys in a fixed order.
 * The four typed adapters are fetched from the given Moshi once, at construction, and both
 * directions share them: stringAdapter serves three keys and nullableStringAdapter another three.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class ShareTransactionPersonDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShareTransactionPersonDetails>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order; a new key needs both an entry here and a new branch.
     */
    private val options: Options = Options.of("amount", "receiver", "receiver_username", "receiver_msisdn",
            "request_time", "status", "currency", "response_time")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "receiver")

    /**
     * Used for receiver_msisdn, request_time and response_time, whose null results are kept rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "receiverMsisdn")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "status")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(ShareTransactionPersonDetails)")
    }

    override fun fromJson(reader: JsonReader): ShareTransactionPersonDetails? {
        var _reader = reader
        _reader.beginObject()
        // Each local starts as null, so after the loop null means a required key never appeared;
        // for the three optional keys it also covers an explicit JSON null.
        var amount: Float? = null
        var receiver: String? = null
        var receiverUsername: String? = null
        var receiverMsisdn: String? = null
        var requestTime: String? = null
        var status: Int? = null
        var currency: String? = null
        var responseTime: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // before its value; an extra key such as "note" therefore has no effect.
                    _reader.skipName()
                    _reader.skipValue()
                }

                // A repeated key simply overwrites the earlier value, and a null result from the
                // adapter throws at once rather than waiting for the missing-property check.
                0 -> amount = floatAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("amount", "amount", _reader)

                1 -> receiver = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("receiver_", "receiver", _reader)

                2 -> receiverUsername = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("receiverUsername", "receiver_username", _reader)

                3 -> receiverMsisdn = nullableStringAdapter.fromJson(_reader)

                4 -> requestTime = nullableStringAdapter.fromJson(_reader)

                5 -> status = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("status", "status", _reader)

                6 -> currency = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("currency", "currency", _reader)

                7 -> responseTime = nullableStringAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        // Required fields still null here were absent from the object, which throws; for example,
        // an object without "currency" fails even when every other key is present.
        return ShareTransactionPersonDetails(
            amount = amount ?: throw Util.missingProperty("amount", "amount", _reader),
            receiver = receiver ?: throw Util.missingProperty("receiver_", "receiver", _reader),
            receiverUsername = receiverUsername ?: throw Util.missingProperty("receiverUsername", "receiver_username", _reader),
            receiverMsisdn = receiverMsisdn,
            requestTime = requestTime,
            status = status ?: throw Util.missingProperty("status", "status", _reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", _reader),
            responseTime = responseTime,
        )
    }

    /**
     * Rejects a null value; whether the three nullable fields are written as null or dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ShareTransactionPersonDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.name("receiver")
        stringAdapter.toJson(writer, value_.receiver)
        writer.name("receiver_username")
        stringAdapter.toJson(writer, value_.receiverUsername)
        writer.name("receiver_msisdn")
        nullableStringAdapter.toJson(writer, value_.receiverMsisdn)
        writer.name("request_time")
        nullableStringAdapter.toJson(writer, value_.requestTime)
        writer.name("status")
        intAdapter.toJson(writer, (value_.status))
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("response_time")
        nullableStringAdapter.toJson(writer, value_.responseTime)
        writer.endObject()
    }
}
