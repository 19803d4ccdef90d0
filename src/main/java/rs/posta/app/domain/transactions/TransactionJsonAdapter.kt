/*
 * Converts Transaction to and from a JSON object whose six keys are all required. fromJson scans
 * the keys once, routing amount through floatAdapter and the other five through the shared
 * stringAdapter, and builds the Transaction only after endObject, once every value has been found;
 * toJson writes the same six keys in options order.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class TransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Transaction>() {
    /**
     * selectName returns the index of the matching name in this list, so branch 3 in fromJson is
     * transaction-id and so on; the list and the branches must stay in step.
     */
    private val options: Options = Options.of("amount", "currency", "description", "transaction-id", "transaction-kind",
            "transaction-time")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(), "amount")

    /**
     * One String adapter serves currency, description and the three transaction-* keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "currency")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(Transaction)")
    }

    override fun fromJson(reader: JsonReader): Transaction? {
        var _reader = reader
        _reader.beginObject()
        // A local that is still null after the loop marks a key that never appeared.
        var amount: Float? = null
        var currency: String? = null
        var description: String? = null
        var transactionId: String? = null
        var transactionKind: String? = null
        var transactionTime: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, such as "fee", are passed over; the name must be
                    // skipped explicitly because selectName leaves it unconsumed.
                    _reader.skipName()
                    _reader.skipValue()
                }

                // A JSON null for any key throws at once via unexpectedNull, naming both the
                // property and the JSON key; a repeated key overwrites the earlier value.
                0 -> amount = floatAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("amount","amount",
                        _reader)

                1 -> currency = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("currency", "currency", _reader)

                2 -> description = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("description", "description",
                        _reader)

                3 -> transactionId = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("transactionId",
                        "transaction-id", _reader)

                4 -> transactionKind = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("transactionKind",
                        "transaction-kind", _reader)

                5 -> transactionTime = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("transactionTime",
                        "transaction-time", _reader)
            }
        }
        _reader.endObject()
        // Named arguments are evaluated top to bottom, so when several keys are missing the error
        // names the first in this order, for example amount before currency.
        return Transaction(
            amount = amount ?: throw Util.missingProperty("amount", "amount", _reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", _reader),
            description = description ?: throw Util.missingProperty("description", "description", _reader),
            transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transaction-id", _reader),
            transactionKind = transactionKind ?: throw Util.missingProperty("transactionKind", "transaction-kind", _reader),
            transactionTime = transactionTime ?: throw Util.missingProperty("transactionTime", "transaction-time", _reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Transaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("transaction-id")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("transaction-kind")
        stringAdapter.toJson(writer, value_.transactionKind)
        writer.name("transaction-time")
        stringAdapter.toJson(writer, value_.transactionTime)
        writer.endObject()
    }
}
