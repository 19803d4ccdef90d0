/*
 * Reads and writes SubWalletRequest as a JSON object whose single required key is "fwr_id".
 * fromJson skips other keys and rejects a JSON null at once. Once the object closes, it fails with
 * missingProperty if the key never appeared. toJson writes the one field and rejects a null value.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class SubWalletRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubWalletRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fwr_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "fwr_id")

    /**
     * Capacity 38 equals the 21-character prefix, plus the 16-character class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubWalletRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): SubWalletRequest {
        var fwrId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 only for "fwr_id" and -1 for any other name, so no other branch
            // is needed.
            when (reader.selectName(options)) {
                0 -> fwrId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_id",
                    "fwr_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubWalletRequest(
            fwr_id = fwrId ?: throw Util.missingProperty("fwr_id", "fwr_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SubWalletRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fwr_id")
        intAdapter.toJson(writer, value_.fwr_id)
        writer.endObject()
    }
}
