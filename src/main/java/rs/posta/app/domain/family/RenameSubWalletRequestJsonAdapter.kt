/*
 * Converts a RenameSubWalletRequest to and from a JSON object whose keys are "alias" and "fwr_id".
 * fromJson walks the object once, putting each known key into a nullable local and skipping any
 * other key. It builds the request only after endObject, so an absent key fails there with
 * missingProperty, while an explicit JSON null fails earlier with unexpectedNull. toJson writes
 * both keys in a fixed order through the same two delegate adapters, which the constructor takes
 * from the Moshi instance.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class RenameSubWalletRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenameSubWalletRequest>() {
    /**
     * selectName returns the index in this list, so the order must match the 0 and 1 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "fwr_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "alias")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "fwr_id")

    /**
     * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of class name and
     * 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RenameSubWalletRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): RenameSubWalletRequest {
        var alias: String? = null
        var fwrId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias",
                    "alias", reader)
                1 -> fwrId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_id",
                    "fwr_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is the one used.
        return RenameSubWalletRequest(
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
            fwr_id = fwrId ?: throw Util.missingProperty("fwr_id", "fwr_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RenameSubWalletRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("fwr_id")
        intAdapter.toJson(writer, value_.fwr_id)
        writer.endObject()
    }
}
