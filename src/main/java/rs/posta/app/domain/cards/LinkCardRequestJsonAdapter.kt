/*
 * Converts LinkCardRequest to and from a two-key JSON object, handing the nested card-data value
 * to the CardData adapter from Moshi and the device id to a string adapter. fromJson accepts the
 * keys in any order, and toJson always writes card-data first.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class LinkCardRequest(
 *   @Json(name = "card-data")
 *   val cardData: CardData,
 *   @Json(name = "external-device-id")
 *   val externalDeviceId: String,
 * )
 * ```
 */
internal class LinkCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LinkCardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card-data", "external-device-id")

  private val cardDataAdapter: JsonAdapter<CardData> = moshi.adapter(CardData::class.java, emptySet(),
      "cardData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalDeviceId")

  override fun toString(): String = "GeneratedJsonAdapter(LinkCardRequest)"

  override fun fromJson(reader: JsonReader): LinkCardRequest {
    var cardData: CardData? = null
    var externalDeviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is card-data and 1 is external-device-id, following the order of options; any
      // other key is skipped.
      when (reader.selectName(options)) {
        0 -> {
          cardData = cardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardData",
              "card-data", reader)
        }
        1 -> {
          externalDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalDeviceId",
              "external-device-id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: a missing key throws missingProperty and a JSON null throws
    // unexpectedNull, so no partly filled request is built.
    return LinkCardRequest(
        cardData = cardData ?: throw Util.missingProperty("cardData", "card-data", reader),
        externalDeviceId = externalDeviceId ?: throw Util.missingProperty("externalDeviceId",
            "external-device-id", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; wrap the adapter with nullSafe when nulls
   * are expected.
   */
  override fun toJson(writer: JsonWriter, value_: LinkCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card-data")
    cardDataAdapter.toJson(writer, value_.cardData)
    writer.name("external-device-id")
    stringAdapter.toJson(writer, value_.externalDeviceId)
    writer.endObject()
  }
}
