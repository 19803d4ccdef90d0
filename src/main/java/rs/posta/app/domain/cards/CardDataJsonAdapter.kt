/*
 * Converts CardData to and from a JSON object whose three string values sit under the keys
 * card-number, cvv2 and expiry-date. Writing always emits all three keys in that order. Reading
 * accepts them in any order and skips unknown keys. CardData is built only after the whole object
 * has been read, and the read fails if any of the three values is null or absent.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardData>() {
  /**
   * A name's position in this list is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card-number", "cvv2", "expiry-date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cardNumber")

  public override fun toJson(writer: JsonWriter, value: CardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card-number")
    stringAdapter.toJson(writer, value.cardNumber)
    writer.name("cvv2")
    stringAdapter.toJson(writer, value.cvv2)
    writer.name("expiry-date")
    stringAdapter.toJson(writer, value.expiryDate)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CardData {
    var cardNumber: String? = null
    var cvv2: String? = null
    var expiryDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, it is read twice and the later value wins.
      when (reader.selectName(options)) {
        0 -> cardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNumber",
            "card-number", reader)
        1 -> cvv2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvv2", "cvv2",
            reader)
        2 -> expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate",
            "expiry-date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardData(
        cardNumber = cardNumber ?: throw Util.missingProperty("cardNumber", "card-number", reader),
        cvv2 = cvv2 ?: throw Util.missingProperty("cvv2", "cvv2", reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiry-date",
            reader)
    )
  }

  /**
   * The capacity of 30 is the exact length of the result: 21 characters of prefix, 8 of the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CardData").append(')')
    }
}
