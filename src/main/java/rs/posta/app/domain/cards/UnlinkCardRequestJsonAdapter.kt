/*
 * Converts UnlinkCardRequest to and from a JSON object holding a single card-number string, using
 * a String adapter taken from the Moshi instance. fromJson collects that field, skips unknown
 * keys, and builds the request only after the object is closed. toJson writes the same key back.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnlinkCardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnlinkCardRequest>() {
  /**
   * selectName returns index 0 for card-number and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card-number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "cardNumber")

  override fun fromJson(reader: JsonReader): UnlinkCardRequest {
    var cardNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            cardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNumber",
                "card-number", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here with a missing-property error. An explicit JSON null has already
    // failed above as an unexpected null.
    return UnlinkCardRequest(
        cardNumber = cardNumber ?: throw Util.missingProperty("cardNumber", "card-number",
            reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: UnlinkCardRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card-number")
    stringAdapter.toJson(writer, value.cardNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UnlinkCardRequest").append(')')
    }
}
