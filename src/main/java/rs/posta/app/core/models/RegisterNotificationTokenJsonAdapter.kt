/*
 * Converts RegisterNotificationToken to and from a JSON object with the keys "platform" and
 * "token". fromJson accepts the keys in any order and skips unknown ones. It throws if either key
 * is null or missing, so every object it builds has both strings. toJson always writes platform,
 * then token.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterNotificationTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterNotificationToken>() {
  /**
   * Positions 0 and 1 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  override fun toString(): String = "GeneratedJsonAdapter(RegisterNotificationToken)"

  override fun fromJson(reader: JsonReader): RegisterNotificationToken {
    var platform: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key with a null value has already thrown inside the loop, so a null here means the key was
    // absent; for example, {"platform":"x"} fails on token.
    return RegisterNotificationToken(
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RegisterNotificationToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
