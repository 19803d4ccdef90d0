/*
 * Maps VirtualCardRequest to and from a JSON object whose only recognized key is
 * external-device-id. That string is handled by a String adapter taken from the Moshi instance.
 * Reading tolerates extra keys by skipping their names and values, and writing emits just that one
 * key.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualCardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualCardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("external-device-id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "externalDeviceId")

  override fun fromJson(reader: JsonReader): VirtualCardRequest {
    var externalDeviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here throws at once, so the stored string is never null.
            externalDeviceId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("externalDeviceId", "external-device-id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips the unknown entry, leaves externalDeviceId null, and throws a
    // missing-property error here.
    return VirtualCardRequest(
        externalDeviceId = externalDeviceId ?:
            throw Util.missingProperty("externalDeviceId", "external-device-id", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: VirtualCardRequest?) {
    // A null request throws instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("external-device-id")
    stringAdapter.toJson(writer, value.externalDeviceId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VirtualCardRequest").append(')')
    }
}
