/*
 * Converts SecretData to and from a JSON object keyed card-number, cvv2 and expiry-date. The
 * Kotlin property names differ from these keys, so the keys appear in options and toJson, while
 * error messages report both names. Card number and expiry date are required and non-null; cvv2
 * may be absent or null and then stays null.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SecretDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SecretData>() {
  /**
   * Index 0 is card-number, 1 is cvv2 and 2 is expiry-date, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card-number", "cvv2",
      "expiry-date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNumber")

  /**
   * A separate nullable adapter, so a null cvv2 is accepted instead of raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cvv2")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SecretData").append(')') }

  override fun fromJson(reader: JsonReader): SecretData {
    var cardNumber: String? = null
    var cvv2: String? = null
    var expiryDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNumber",
          "card-number", reader)
        // No null check here: a missing or null cvv2 leaves the local null, and the object is
        // still built.
        1 -> cvv2 = nullableStringAdapter.fromJson(reader)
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
    // For example, input with only card-number and cvv2 reaches this point and fails on expiryDate
    // with missingProperty.
    return SecretData(
        cardNumber = cardNumber ?: throw Util.missingProperty("cardNumber", "card-number", reader),
        cvv2 = cvv2,
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiry-date", reader))
  }

  override fun toJson(writer: JsonWriter, value_: SecretData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key spelling must stay identical to options so that written JSON reads back.
    writer.name("card-number")
    stringAdapter.toJson(writer, value_.cardNumber)
    writer.name("cvv2")
    nullableStringAdapter.toJson(writer, value_.cvv2)
    writer.name("expiry-date")
    stringAdapter.toJson(writer, value_.expiryDate)
    writer.endObject()
  }
}
