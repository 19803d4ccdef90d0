/*
 * Converts between WithdrawalAmount and a JSON object holding one "amount" number, using the Float
 * adapter that Moshi supplies. fromJson reads names until the object ends and keeps the last
 * "amount" it sees, then builds the model. A JSON null amount fails at once, while an absent one
 * fails only after endObject.
 */
package rs.posta.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WithdrawalAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawalAmount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "amount"
    )

    override fun fromJson(reader: JsonReader): WithdrawalAmount {
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "amount" and -1 for any other name, and those other fields
            // are skipped so they do not stop parsing.
            when (reader.selectName(options)) {
                0 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WithdrawalAmount(
            amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WithdrawalAmount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawalAmount)"
}
