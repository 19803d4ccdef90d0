/*
 * Reads and writes one facility Item. The nested "address" and "coordinates" objects go to their
 * own adapters from Moshi, and "name" goes to a String adapter. fromJson walks the object's keys
 * once and stores each decoded part. It builds the Item only after endObject, so a failure in a
 * nested adapter aborts the whole item. toJson writes address, coordinates and name in that order.
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemJsonAdapter : JsonAdapter<Item> {
    constructor(
            moshi: Moshi
    ) {
        // Positions 0, 1 and 2 here must stay aligned with the when branches in fromJson.
        this.options = JsonReader.Options.of("address", "coordinates", "name")
        this.addressAdapter = moshi.adapter(Address::class.java, emptySet(), "address")
        this.coordinatesAdapter = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
    }

    private val options: JsonReader.Options

    private val addressAdapter: JsonAdapter<Address>

    private val coordinatesAdapter: JsonAdapter<Coordinates>

    private val stringAdapter: JsonAdapter<String>

    override fun toString(): String = "GeneratedJsonAdapter(Item)"

    override fun fromJson(reader: JsonReader): Item {
        var address: Address? = null
        var coordinates: Coordinates? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The nested adapter reads the whole address object, which leaves the reader at
                // the next key of this item.
                0 -> address = this.addressAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("address", "address", reader)
                1 -> coordinates = this.coordinatesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("coordinates", "coordinates", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with any nested value they hold.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three parts must be present. Otherwise missingProperty reports the first absent one,
        // checking in the order address, coordinates, name.
        return Item(
                address ?: throw Util.missingProperty("address", "address", reader),
                coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        this.addressAdapter.toJson(writer, value.address)
        writer.name("coordinates")
        this.coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
