/*
 * Converts OrderCardResponse to and from JSON. Both properties are nullable, so reading never
 * fails on an absent or null key; whatever is not found stays null. Unknown keys are skipped, and
 * writing always emits both keys in the same order.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderCardResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Float::class.javaObjectType asks for the boxed Float, so a null amount can be represented.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OrderCardResponse").append(')') }

  override fun fromJson(reader: JsonReader): OrderCardResponse {
    var message: String? = null
    var amount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the last value wins, and an explicit null overwrites an earlier
        // value.
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> amount = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderCardResponse(
        message = message,
        amount = amount)
  }

  override fun toJson(writer: JsonWriter, value_: OrderCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // A null message goes through the nullable adapter as a JSON null rather than failing.
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
