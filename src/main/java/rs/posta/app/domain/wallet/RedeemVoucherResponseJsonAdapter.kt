/*
 * Reads and writes a RedeemVoucherResponse as a JSON object with a numeric "amount" and a string
 * "code", both required and non-null. fromJson gathers them in any order, ignores other keys, and
 * builds the response only after the object closes. toJson always writes amount first, then code.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemVoucherResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemVoucherResponse>() {
    /**
     * Index 0 maps to amount and 1 to code in the when below; the two must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "code")

    /**
     * Amount is held as a 32-bit Float, so its precision is that of a float.
     */
    private val floatAdapter: JsonAdapter<Float> =
            moshi.adapter(Float::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Capacity 43 is 21 for the prefix, 21 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RedeemVoucherResponse")
        append(')') }

    override fun fromJson(reader: JsonReader): RedeemVoucherResponse {
        var amount: Float? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null amount fails here, before the remaining keys are read.
                0 -> amount = this.floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amount", "amount", reader)
                1 -> code = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped with their whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Amount is checked first, so a body with neither key reports amount as missing.
        return RedeemVoucherResponse(amount = amount ?: throw Util.missingProperty("amount",
                "amount", reader), code = code ?: throw Util.missingProperty("code",
                "code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RedeemVoucherResponse?) {
        // Null is refused; callers that may hold null need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        this.floatAdapter.toJson(writer, value_.amount)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
