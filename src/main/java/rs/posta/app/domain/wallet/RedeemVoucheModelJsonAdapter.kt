/*
 * Reads and writes a RedeemVoucheModel as a JSON object whose one required key is "pin", skipping
 * any other keys on input. A pin that is present but null throws inside the loop, and a missing
 * one throws after the object closes.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemVoucheModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemVoucheModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pin")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "pin")

    /**
     * Capacity 39 is 21 for the prefix, 17 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RedeemVoucheModel")
        append(')') }

    override fun fromJson(reader: JsonReader): RedeemVoucheModel {
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> pin = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pin", "pin", reader)
                -1 -> {
                    // Unknown names such as a stray "id" are consumed with their values so reading
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a null pin here means the key never appeared.
        return RedeemVoucheModel(pin = pin ?: throw Util.missingProperty("pin", "pin",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: RedeemVoucheModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pin")
        this.stringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }
}
