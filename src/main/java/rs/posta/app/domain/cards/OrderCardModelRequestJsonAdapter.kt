/*
 * Converts OrderCardModelRequest to and from a JSON object whose keys match the property names
 * exactly. Reading puts each known key into a nullable local and skips unknown keys. It builds the
 * object only after the closing brace, so each of the ten keys must appear with a non-null value.
 * Writing emits all ten keys in a fixed order. One string adapter serves nine fields and a boolean
 * adapter serves check_only; both are fetched once from the Moshi instance at construction.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderCardModelRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderCardModelRequest>() {
  /**
   * Key order here fixes the indexes that selectName returns below, so 0 is address and 9 is
   * postcode. Adding or reordering a key means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "card_type",
      "check_only", "city", "country", "country_code", "first_name", "last_name",
      "phone_number", "postcode")

  /**
   * Shared by all nine String properties; the name argument only labels the lookup in Moshi's
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  /**
   * Uses the primitive boolean type, matching the non-null check_only property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "check_only")

  /**
   * The initial capacity of 43 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OrderCardModelRequest").append(')') }

  /**
   * Every field starts as null, so a key missing from the input can be told apart from one that
   * was read. If a key repeats, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): OrderCardModelRequest {
    var address: String? = null
    var card_type: String? = null
    var check_only: Boolean? = null
    var city: String? = null
    var country: String? = null
    var country_code: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var phone_number: String? = null
    var postcode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 when the key
      // is not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property is rejected at once with unexpectedNull,
        // which names both the Kotlin property and the JSON key.
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
          "address", reader)
        1 -> card_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card_type",
          "card_type", reader)
        2 -> check_only = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("check_only",
          "check_only", reader)
        3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        4 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        5 -> country_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country_code",
          "country_code", reader)
        6 -> first_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first_name",
          "first_name", reader)
        7 -> last_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name",
          "last_name", reader)
        8 -> phone_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone_number",
          "phone_number", reader)
        9 -> postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postcode",
          "postcode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is discarded too, so keys beyond the ten are ignored rather than failing the
          // read.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace; the missing-key checks run only after the whole object
    // has been read.
    reader.endObject()
    // Any key that never appeared is still null here and raises missingProperty. For example,
    // input lacking postcode fails only at this step, after all other keys have parsed.
    return OrderCardModelRequest(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        card_type = card_type ?: throw Util.missingProperty("card_type", "card_type", reader),
        check_only = check_only ?: throw Util.missingProperty("check_only", "check_only", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        country_code = country_code ?: throw Util.missingProperty("country_code", "country_code",
            reader),
        first_name = first_name ?: throw Util.missingProperty("first_name", "first_name", reader),
        last_name = last_name ?: throw Util.missingProperty("last_name", "last_name", reader),
        phone_number = phone_number ?: throw Util.missingProperty("phone_number", "phone_number",
            reader),
        postcode = postcode ?: throw Util.missingProperty("postcode", "postcode", reader))
  }

  /**
   * Writes every property, including check_only when it is false.
   */
  override fun toJson(writer: JsonWriter, value_: OrderCardModelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key names written here must stay identical to those in options, or output from this adapter
    // could not be read back.
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("card_type")
    stringAdapter.toJson(writer, value_.card_type)
    writer.name("check_only")
    booleanAdapter.toJson(writer, value_.check_only)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.country_code)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phone_number)
    writer.name("postcode")
    stringAdapter.toJson(writer, value_.postcode)
    writer.endObject()
  }
}
