/*
 * Converts IdentificationStatus to and from a JSON object whose "message" key holds a
 * UserIdentificationStatus. Parsing of that value is left to the adapter Moshi provides for the
 * type. fromJson returns a status or throws, and never yields a null status.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdentificationStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdentificationStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * The "status" argument is the property name used in error messages.
     */
    private val userIdentificationStatusAdapter: JsonAdapter<UserIdentificationStatus> =
        moshi.adapter(UserIdentificationStatus::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(IdentificationStatus)"

    override fun fromJson(reader: JsonReader): IdentificationStatus {
        var status: UserIdentificationStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null under "message" fails here through Util.unexpectedNull.
                0 -> status =
                    userIdentificationStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response without "message" fails through Util.missingProperty, and the error names
        // both status and message.
        return IdentificationStatus(
            status = status ?: throw Util.missingProperty("status", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentificationStatus?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Writes under "message", the same key that fromJson reads.
        writer.name("message")
        userIdentificationStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
