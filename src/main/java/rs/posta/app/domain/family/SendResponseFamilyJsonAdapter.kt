/*
 * Reads and writes SendResponseFamily as a JSON object with an integer "fwr_id" and a boolean
 * "response". Both keys are required. fromJson collects them into nullable locals while looping
 * over the object, skips unknown keys, and constructs the value after endObject, so an absent key
 * fails there with missingProperty. toJson refuses a null value and emits the two fields in
 * declaration order.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class SendResponseFamilyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendResponseFamily>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fwr_id", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "fwr_id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "response")

    /**
     * Capacity 40 is the exact result length: a 21-character prefix, the 18-character class name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SendResponseFamily").append(')')
    }

    public override fun fromJson(reader: JsonReader): SendResponseFamily {
        var fwrId: Int? = null
        var response: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fwrId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_id",
                    "fwr_id", reader)
                // A JSON null for response is rejected here instead of being treated as absent.
                1 -> response = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendResponseFamily(
            fwr_id = fwrId ?: throw Util.missingProperty("fwr_id", "fwr_id", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SendResponseFamily?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fwr_id")
        intAdapter.toJson(writer, value_.fwr_id)
        writer.name("response")
        booleanAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
