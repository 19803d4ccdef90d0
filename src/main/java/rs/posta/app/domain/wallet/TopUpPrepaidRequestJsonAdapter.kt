/*
 * Converts TopUpPrepaidRequest to and from a JSON object with the keys msisdn and amount, using a
 * string adapter and a float adapter from the supplied Moshi instance. fromJson accepts the keys
 * in any order, skips unknown ones and throws if either value is null or absent. toJson writes
 * msisdn, then amount.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TopUpPrepaidRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopUpPrepaidRequest>() {
    /**
     * selectName returns index 0 for msisdn and 1 for amount, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "msisdn")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "amount")

    /**
     * 41 is the exact output length: 21 for the prefix, 19 for the type name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(")
            append("TopUpPrepaidRequest")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): TopUpPrepaidRequest {
        var msisdn: kotlin.String? = null
        var amount: kotlin.Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> msisdn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msisdn",
                        "msisdn", reader)

                // A JSON null amount fails here rather than defaulting to zero.
                1 -> amount = floatAdapter.fromJson(reader) ?: throw unexpectedNull("amount",
                        "amount", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and if both are missing, msisdn is the one reported because it
        // is checked first.
        return TopUpPrepaidRequest(
            msisdn = msisdn ?: throw missingProperty("msisdn", "msisdn", reader),
            amount = amount ?: throw missingProperty("amount", "amount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TopUpPrepaidRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)

        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)

        writer.endObject()
    }
}
