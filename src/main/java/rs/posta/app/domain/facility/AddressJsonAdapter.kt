/*
 * Reads and writes Address as a JSON object with Moshi, using one shared String adapter for all
 * four fields. The constructor builds the key options and the adapter before fromJson or toJson
 * can run. fromJson matches each key by its position in the options list, and toJson writes the
 * keys back in that same order. A null value or a missing key fails with an exception, so a
 * partial Address is never returned.
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter : JsonAdapter<Address> {
    constructor(
            moshi: Moshi
    ) {
        // The order here drives the when branches in fromJson: index 0 is country and index 3 is
        // street-number.
        this.options = JsonReader.Options.of("country", "locality", "street", "street-number")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "country")
    }

    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    override fun toString(): String = "GeneratedJsonAdapter(Address)"

    override fun fromJson(reader: JsonReader): Address {
        var country: String? = null
        var locality: String? = null
        var street: String? = null
        var streetNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, so extra fields from the server are ignored.
            // If a key repeats, its later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws at once, and the error names both the Kotlin
                // property and the JSON key.
                0 -> country = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("country", "country", reader)
                1 -> locality = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("locality", "locality", reader)
                2 -> street = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("street", "street", reader)
                3 -> streetNumber = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("streetNumber", "street-number", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"country":"RS"} alone, locality is still null here, so missingProperty is
        // thrown for locality.
        return Address(
                country ?: throw Util.missingProperty("country", "country", reader),
                locality ?: throw Util.missingProperty("locality", "locality", reader),
                street ?: throw Util.missingProperty("street", "street", reader),
                streetNumber ?: throw Util.missingProperty("streetNumber", "street-number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)
        writer.name("locality")
        this.stringAdapter.toJson(writer, value.locality)
        writer.name("street")
        this.stringAdapter.toJson(writer, value.street)
        writer.name("street-number")
        this.stringAdapter.toJson(writer, value.streetNumber)
        writer.endObject()
    }
}
