/*
 * Converts Cards to and from a JSON object whose only recognised field is items, passing each list
 * element to the adapter Moshi supplies for List<Card>. Reading and writing share the options
 * table and the list adapter, which are built once in the constructor.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class Cards(
 *   @Json(name = "items")
 *   val cards: List<Card>,
 * )
 * ```
 */
internal class CardsJsonAdapter(moshi: Moshi) : JsonAdapter<Cards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfCardAdapter: JsonAdapter<List<rs.posta.app.domain.cards.Card>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
      "cards")

  override fun toString(): String = "GeneratedJsonAdapter(Cards)"

  override fun fromJson(reader: JsonReader): Cards {
    var cards: List<rs.posta.app.domain.cards.Card>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for items and -1 for any other key, which is skipped together with
      // its value; a repeated items key keeps the last list.
      when (reader.selectName(options)) {
        0 -> {
          cards = listOfCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "items",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent items key throws missingProperty here, while items: null has already thrown
    // unexpectedNull above.
    return Cards(
        cards = cards ?: throw Util.missingProperty("cards", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Cards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfCardAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
