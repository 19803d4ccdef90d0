/*
 * Reads and writes VirtualCard as a JSON object holding one nested card-data value. The nested
 * value is handled by the CardData adapter that the Moshi instance supplies. fromJson loops over
 * the object's names, keeps only card-data, skips the rest, and then requires card-data to have
 * been seen.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtualCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card-data")

  private val cardDataAdapter: JsonAdapter<CardData> = moshi.adapter<CardData>(
        CardData::class.java, emptySet(),
      "cardData")

  override fun fromJson(reader: JsonReader): VirtualCard {
    var cardData: CardData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If card-data appears more than once, the last occurrence wins, because each one
            // overwrites cardData.
            cardData = cardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardData",
                "card-data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtualCard(
        cardData = cardData ?: throw Util.missingProperty("cardData", "card-data",
            reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: VirtualCard?) {
    // Null values are rejected outright; nullable use needs the nullSafe wrapper that the message
    // names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card-data")
    cardDataAdapter.toJson(writer, value.cardData)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VirtualCard").append(')')
    }
}
