/*
 * Converts CardPinRequest to and from a JSON object whose only string key is new-pin. Writing a
 * null request throws. Reading skips any other keys and fails if new-pin is absent or null.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardPinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardPinRequest>() {
  /**
   * Index 0 in this list matches the only named when branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("new-pin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newPin")

  public override fun toJson(writer: JsonWriter, value: CardPinRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new-pin")
    stringAdapter.toJson(writer, value.newPin)
    writer.endObject()
  }

  /**
   * If new-pin appears more than once, the last value is kept.
   */
  public override fun fromJson(reader: JsonReader): CardPinRequest {
    var newPin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> newPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPin",
            "new-pin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardPinRequest(
        newPin = newPin ?: throw Util.missingProperty("newPin", "new-pin", reader)
    )
  }

  /**
   * The capacity of 36 is the result length: 21 prefix characters, 14 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CardPinRequest").append(')')
    }
}
