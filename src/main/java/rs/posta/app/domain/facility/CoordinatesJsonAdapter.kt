/*
 * Converts Coordinates to and from a JSON object with "lat" and "long" numbers, using Moshi's
 * primitive double adapter for both. fromJson stores each value in a nullable local and builds
 * Coordinates only after the object closes. toJson writes the two keys in a fixed order.
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesJsonAdapter : JsonAdapter<Coordinates> {
    constructor(
            moshi: Moshi
    ) {
        this.options = JsonReader.Options.of("lat", "long")
        this.doubleAdapter = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")
    }

    private val options: JsonReader.Options

    private val doubleAdapter: JsonAdapter<Double>

    override fun toString(): String = "GeneratedJsonAdapter(Coordinates)"

    override fun fromJson(reader: JsonReader): Coordinates {
        var lat: Double? = null
        var long: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A value such as 44.8 fills lat. A null value throws rather than leaving lat
                // unset.
                0 -> lat = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> long = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("long", "long", reader)
                -1 -> {
                    // Keys other than lat and long, such as "alt", are skipped along with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty names it. For example, {"lat":44.8} fails
        // on "long".
        return Coordinates(
                lat ?: throw Util.missingProperty("lat", "lat", reader),
                long ?: throw Util.missingProperty("long", "long", reader))
    }

    override fun toJson(writer: JsonWriter, value: Coordinates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        this.doubleAdapter.toJson(writer, value.lat)
        writer.name("long")
        this.doubleAdapter.toJson(writer, value.long)
        writer.endObject()
    }
}
