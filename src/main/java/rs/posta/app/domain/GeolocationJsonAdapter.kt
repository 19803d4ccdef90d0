/*
 * Converts Geolocation to and from a JSON object, writing lat, long and mapped-address in that
 * order. Reading walks the object once, stores each known key in a local nullable, skips unknown
 * keys, and builds the result after endObject. lat and long are required, while mapped-address may
 * be null or absent. One integer adapter serves both coordinates.
 */
package rs.posta.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeolocationJsonAdapter(moshi: Moshi) : JsonAdapter<Geolocation>() {

    private val options = JsonReader.Options.of( "lat", "long", "mapped-address")
    /**
     * Built for the primitive Int type, whose Moshi adapter rejects fractional numbers, so "lat":
     * 44.8 fails instead of being truncated to 44.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lat")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mappedAddress")


    override fun toString(): String {
        return "GeneratedJsonAdapter(Geolocation)"
    }

    override fun toJson(writer: JsonWriter, value: Geolocation?)  {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Properties
        writer.name("lat")
        this.intAdapter.toJson(writer, value.lat )

        writer.name("long")
        this.intAdapter.toJson(writer, value.long )

        writer.name("mapped-address")
        // With default writer settings a null mappedAddress leaves out the key entirely; it is
        // written as null only when the writer serialises nulls.
        this.nullableStringAdapter.toJson(writer, value.mappedAddress )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Geolocation? {
        reader.beginObject()
        var intVal1       : Int?    = null
        var intVal2       : Int?    = null

        var mappedVal     : String? = null

        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    intVal1 = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("lat", "lat", reader)
                }
                1 -> {
                    intVal2 = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("long", "long", reader)
                }
                2 -> {
                    // There is no null check here: JSON null and a missing key both leave
                    // mappedAddress null.
                    mappedVal = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Geolocation(
            lat = intVal1                       ?: throw Util.missingProperty("lat", "lat", reader),
            long = intVal2                      ?: throw Util.missingProperty("long", "long", reader),

            mappedAddress = mappedVal
        )


    }
}
