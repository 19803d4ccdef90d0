/*
 * Maps the top-level facilities response object to Facilities, passing each list element to
 * whatever adapter Moshi supplies for Item. Only the "items" key is read and every other key is
 * skipped. A null or absent list throws.
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FacilitiesJsonAdapter : JsonAdapter<Facilities> {
    constructor(
            moshi: Moshi
    ) {
        this.options = JsonReader.Options.of("items")
        // The parameterized type keeps the element type, so Moshi builds a list adapter that
        // decodes each entry as an Item instead of a generic map.
        this.listOfItemAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
                Item::class.java), emptySet(), "items")
    }

    private val options: JsonReader.Options

    private val listOfItemAdapter: JsonAdapter<List<Item>>

    override fun toString(): String = "GeneratedJsonAdapter(Facilities)"

    override fun fromJson(reader: JsonReader): Facilities {
        var items: List<Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> items = this.listOfItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and gives an empty list. Only an absent key fails here.
        return Facilities(
                items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: Facilities?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listOfItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
