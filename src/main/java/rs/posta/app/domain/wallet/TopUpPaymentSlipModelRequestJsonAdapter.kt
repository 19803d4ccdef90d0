/*
 * Reads and writes TopUpPaymentSlipModelRequest as a JSON object whose single key draft_id maps to
 * draftId. fromJson ignores any other keys, rejects a null or missing draft_id and builds the
 * model after the object closes. toJson always emits exactly that one key.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TopUpPaymentSlipModelRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopUpPaymentSlipModelRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("draft_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "draftId")

    /**
     * Capacity 50 matches the text: 21 for the prefix, 28 for the type name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(")
            append("TopUpPaymentSlipModelRequest")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): TopUpPaymentSlipModelRequest {
        var draftId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately, and a repeated draft_id keeps the last
                // value read.
                0 -> draftId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("draftId",
                        "draft_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with draftId still null means the key never appeared, which
        // missingProperty turns into an exception.
        return TopUpPaymentSlipModelRequest(
            draftId = draftId ?: throw missingProperty("draftId", "draft_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TopUpPaymentSlipModelRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("draft_id")
        stringAdapter.toJson(writer, value_.draftId)

        writer.endObject()
    }
}
