/*
 * Converts EventReservationRequestModel to and from a JSON object with a single required string
 * "id". fromJson skips unknown keys and throws rather than return a model without an id. toJson
 * rejects a null model.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventReservationRequestModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventReservationRequestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun toString(): String = "GeneratedJsonAdapter(EventReservationRequestModel)"

    override fun fromJson(reader: JsonReader): EventReservationRequestModel {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "id": null fails here through Util.unexpectedNull instead of being
                // stored.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "id" key leaves id null and fails through Util.missingProperty. If the key
        // repeats, the last value wins.
        return EventReservationRequestModel(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventReservationRequestModel?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
