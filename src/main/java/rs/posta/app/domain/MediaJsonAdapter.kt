/*
 * Converts Media to and from a JSON object with the optional keys "image" and "party-image". A
 * single nullable String adapter serves both fields. fromJson records each recognised key by its
 * index in options, skips any other key along with its value, and builds Media after the object
 * closes, so absent keys become null.
 */
package rs.posta.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(Media)"
    }

    /**
     * Order matters: index 0 fills image and index 1 fills partyImage in fromJson.
     */
    private val options = JsonReader.Options.of("image","party-image")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

    override fun toJson(writer: JsonWriter, value: Media?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Properties
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("party-image")
        nullableStringAdapter.toJson(writer, value.partyImage)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Media? {
        reader.beginObject()
        var stringVal1       : String?    = null
        var stringVal2       : String?    = null

        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    stringVal1 = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    stringVal2 = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unrecognised name, so skipName must come
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Media(
            image  = stringVal1,
            partyImage   = stringVal2
        )
    }
}
