/*
 * Converts AddSubwalletRequest to and from JSON through one shared string adapter. fromJson
 * matches each key against the options table by index, skips unknown keys, and fails when any of
 * the three fields is null or absent. toJson writes all three keys in a fixed order.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddSubwalletRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddSubwalletRequest>() {
    /**
     * The order of names here sets the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "identifier",
        "identifier_kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "alias")

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AddSubwalletRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): AddSubwalletRequest {
        var alias: String? = null
        var identifier: String? = null
        var identifierKind: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails right here, while a key that never appears only
                    // fails after the loop ends.
                    alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias",
                        "alias", reader)
                }

                1 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identifier", "identifier", reader)
                }

                2 -> {
                    identifierKind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identifier_kind", "identifier_kind", reader)
                }

                -1 -> {
                    // For a key not in options, both its name and its value are consumed so the
                    // loop resumes at the next key; for example, "extra":1 is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key just overwrites the earlier value, so a field still null here means its
        // key never appeared.
        return AddSubwalletRequest(
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                reader),
            identifier_kind = identifierKind ?: throw Util.missingProperty("identifier_kind",
                "identifier_kind", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AddSubwalletRequest?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("identifier_kind")
        stringAdapter.toJson(writer, value.identifier_kind)
        writer.endObject()
    }
}
