/*
 * Converts RequestForFundsModelRequestModel to and from a JSON object with five required keys.
 * fromJson gathers each known value into a nullable local, skips unknown keys and builds the model
 * once the object closes. toJson writes the same five keys in a fixed order. The float and string
 * adapters come from the Moshi instance given to the constructor.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RequestForFundsModelRequestModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestForFundsModelRequestModel>() {
    /**
     * Each key's position is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "creditor_identifier_kind", "creditor_identifier", "request_kind", "message")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "amount")

    /**
     * Shared by all four text fields, though it is requested under the first field's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "creditorIdentifierKind")

    /**
     * 54 is the exact output length: 21 for the prefix with its parenthesis, 32 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(")
            append("RequestForFundsModelRequestModel")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): RequestForFundsModelRequestModel {
        var amount: kotlin.Float? = null
        var creditorIdentifierKind: kotlin.String? = null
        var creditorIdentifier: kotlin.String? = null
        var requestKind: kotlin.String? = null
        var message: kotlin.String? = null
        reader.beginObject()
        // A repeated key is read again and overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once, while an absent field is
                // only caught after the loop.
                0 -> amount = floatAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
                        reader)

                1 -> creditorIdentifierKind = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("creditorIdentifierKind", "creditor_identifier_kind",
                        reader)

                2 -> creditorIdentifier = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("creditorIdentifier", "creditor_identifier", reader)

                3 -> requestKind = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("requestKind", "request_kind", reader)

                4 -> message = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("message", "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property still null here never appeared in the object; when several are missing, the
        // first in this list is the one reported.
        return RequestForFundsModelRequestModel(
            amount = amount ?: throw missingProperty("amount", "amount", reader),
            creditorIdentifierKind = creditorIdentifierKind ?: throw missingProperty("creditorIdentifierKind", "creditor_identifier_kind", reader),
            creditorIdentifier = creditorIdentifier ?: throw missingProperty("creditorIdentifier", "creditor_identifier", reader),
            requestKind = requestKind ?: throw missingProperty("requestKind", "request_kind", reader),
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    /**
     * Key order below is fixed whatever order the input had, and a null model is rejected before
     * anything is written.
     */
    public override fun toJson(writer: JsonWriter, value_: RequestForFundsModelRequestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)

        writer.name("creditor_identifier_kind")
        stringAdapter.toJson(writer, value_.creditorIdentifierKind)

        writer.name("creditor_identifier")
        stringAdapter.toJson(writer, value_.creditorIdentifier)

        writer.name("request_kind")
        stringAdapter.toJson(writer, value_.requestKind)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
