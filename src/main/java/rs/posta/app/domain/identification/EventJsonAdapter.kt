/*
 * Converts Event to and from a JSON object. fromJson reads keys in any order and records in a bit
 * mask which defaulted properties were present. It then builds the Event either through its
 * primary constructor or, when something was absent, through a cached reflective constructor that
 * fills in the defaults. toJson writes all four keys.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Event>() {
    /**
     * selectName returns indexes in this order, so the when branches 0 to 3 must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("end_date", "id", "start_date",
            "date")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "endDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Looked up on first need and then reused; concurrent first calls may each look it up, and the
     * last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Event)"

    override fun fromJson(reader: JsonReader): Event {
        var endDate: String? = null
        var id: Int? = null
        var startDate: String? = null
        var date: String? = null
        // All bits start set: bit 1 is id, bit 2 is startDate and bit 3 is date. Each bit is
        // cleared when its key is read, even if the value is null. Bit 0 (endDate) is never
        // cleared because endDate has no default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    startDate = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    date = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With id, start_date and date all read, only bit 0 stays set, which gives 0xfffffff1. For
        // JSON with only end_date and id, the mask is 0xfffffffd, so the else branch runs and
        // startDate and date get their "" defaults.
        return if (mask == 0xfffffff1.toInt()) {
            // All parameters present, invoke constructor directly.
            Event(endDate, id, startDate, date)
        } else {
            // The extra Int and marker parameters pass the mask, so the constructor knows which
            // arguments to replace with defaults.
            val localConstructor: Constructor<Event> = this.constructorRef ?: Event::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Missing one or more parameters; scrutinize parameter mask and invoke constructor with necessary defaults.
            localConstructor.newInstance(endDate, id, startDate, date, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value_.endDate)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value_.startDate)

        // "date" is written under its property name because it has no @Json name.
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
