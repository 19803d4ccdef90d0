/*
 * Converts MessageResponse to and from a JSON object with the keys "message" and "valid", both
 * optional. fromJson reads the keys in any order, skips unknown ones and builds the result only
 * after the object closes. toJson always writes both keys in the same order.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageResponse>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 and 1 in fromJson
   * must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "valid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "valid")

  override fun toString(): String = "GeneratedJsonAdapter(MessageResponse)"

  override fun fromJson(reader: JsonReader): MessageResponse {
    var message: String? = null
    var valid: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key absent from the JSON leaves its local null, and MessageResponse then gets null for
      // it rather than an error.
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> valid = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageResponse(
        message = message,
        valid = valid
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MessageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("valid")
    nullableBooleanAdapter.toJson(writer, value.valid)
    writer.endObject()
  }
}
