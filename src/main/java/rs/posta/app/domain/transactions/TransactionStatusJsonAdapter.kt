/*
 * Maps TransactionStatus to a one-key JSON object, {"transaction-share-status": n}, reading the
 * value through intAdapter in fromJson and writing the same single key in toJson.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class TransactionStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionStatus>() {
    /**
     * This is the only entry, so selectName returns 0 for this key and -1 for any other.
     */
    private val options: Options = Options.of("transaction-share-status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "transactionStatus")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(TransactionStatus)")
    }

    override fun fromJson(reader: JsonReader): TransactionStatus? {
        var _reader = reader
        _reader.beginObject()
        var transactionStatus: Int? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Every other key is skipped, name and value, so extra fields in a response do
                    // not stop parsing.
                    _reader.skipName()
                    _reader.skipValue()
                }

                // A null status throws here, and if the key repeats, the last value wins.
                0 -> transactionStatus = intAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("transactionStatus",
                        "transaction-share-status", _reader)
            }
        }
        _reader.endObject()
        // An object that lacks the key, such as {}, throws a missing-property error.
        return TransactionStatus(
            transactionStatus = transactionStatus ?: throw Util.missingProperty("transactionStatus", "transaction-share-status", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction-share-status")
        intAdapter.toJson(writer, (value_.transactionStatus))
        writer.endObject()
    }
}
