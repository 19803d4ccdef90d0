/*
 * Converts CardUnblockRequest to and from a JSON object with the single string key card-id.
 * Writing a null request throws. Reading skips unknown keys and fails if card-id is null or
 * absent.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardUnblockRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardUnblockRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card-id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  public override fun toJson(writer: JsonWriter, value: CardUnblockRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card-id")
    stringAdapter.toJson(writer, value.cardId)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CardUnblockRequest {
    var cardId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key other than card-id, which sends that key to the skipping
      // branch.
      when (reader.selectName(options)) {
        0 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
            "card-id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardUnblockRequest(
        cardId = cardId ?: throw Util.missingProperty("cardId", "card-id", reader)
    )
  }

  /**
   * The capacity of 40 is 21 prefix characters, 18 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CardUnblockRequest").append(')')
    }
}
