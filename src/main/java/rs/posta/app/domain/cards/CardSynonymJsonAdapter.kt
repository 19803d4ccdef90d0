/*
 * Converts CardSynonym to and from a two-key JSON object, using one String adapter for both
 * values. Writing emits card_acount and then synonym. Reading accepts them in any order, skips
 * other keys, and throws if either value is absent or null.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardSynonymJsonAdapter(moshi: Moshi) : JsonAdapter<CardSynonym>() {
  /**
   * The key card_acount is spelled the same way here, in toJson and on CardSynonym's property, so
   * all three must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_acount", "synonym")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cardAccount")

  public override fun toJson(writer: JsonWriter, value: CardSynonym?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_acount")
    stringAdapter.toJson(writer, value.cardAccount)
    writer.name("synonym")
    stringAdapter.toJson(writer, value.synonym)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CardSynonym {
    var cardAccount: String? = null
    var synonym: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardAccount",
            "card_acount", reader)
        1 -> synonym = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synonym",
            "synonym", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run only after endObject, so an object that lacks synonym is
    // fully consumed before the error is raised.
    return CardSynonym(
        cardAccount = cardAccount ?: throw Util.missingProperty("cardAccount", "card_acount",
            reader),
        synonym = synonym ?: throw Util.missingProperty("synonym", "synonym", reader)
    )
  }

  /**
   * The capacity of 33 is 21 prefix characters, 11 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CardSynonym").append(')')
    }
}
