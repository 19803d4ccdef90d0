/*
 * Converts Events to and from a JSON object whose only known key is "message", which holds an
 * array of Event. Each element is parsed by whatever adapter Moshi supplies for Event, and unknown
 * keys are skipped.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Events>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * Built from List<Event> as a parameterized type, so Moshi resolves the element adapter for
     * Event.
     */
    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
            "events")

    override fun toString(): String = "GeneratedJsonAdapter(Events)"

    override fun fromJson(reader: JsonReader): Events {
        var events: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> events = nullableListOfEventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null "message" gives Events with events set to null rather than an error,
        // unlike IdentificationStatusJsonAdapter.
        return Events(
            events = events
        )
    }

    override fun toJson(writer: JsonWriter, value_: Events?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("message")
        nullableListOfEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
