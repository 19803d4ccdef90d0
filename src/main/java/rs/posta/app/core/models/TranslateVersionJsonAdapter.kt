/*
 * Reads and writes TranslateVersion as a JSON object with a string "date" and an integer
 * "version", using Moshi's string and int adapters for the values. fromJson walks the object's
 * names and matches each against the options table. It keeps each parsed value in a local and
 * builds the model only after the object closes, so a missing key or a JSON null fails with a
 * Moshi error. toJson writes both names in a fixed order.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TranslateVersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslateVersion>() {
    /**
     * selectName returns positions in this list, so 0 must stay "date" and 1 must stay "version"
     * to match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "version")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    /**
     * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "TranslateVersion"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TranslateVersion").append(')')
    }

    public override fun fromJson(reader: JsonReader): TranslateVersion {
        var date: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                }
                1 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TranslateVersion(date = date ?: throw Util.missingProperty("date", "date", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader))
    }

    public override fun toJson(writer: JsonWriter, value: TranslateVersion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
