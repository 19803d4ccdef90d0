/*
 * Converts Error objects to and from JSON through Moshi's streaming reader and writer. fromJson
 * collects the three string fields in one pass over the object, each through a single shared
 * String adapter, and constructs Error only once the object is closed. toJson emits error, message
 * and tag in that order.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error>() {
  /**
   * The positions here (0 error, 1 message, 2 tag) are the values selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "message", "tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }

  public override fun fromJson(reader: JsonReader): Error {
    var error: String? = null
    var message: String? = null
    var tag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null value fails here immediately, rather than falling through to the
        // missing-key check.
        0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"error":"x","message":"y"} reaches here with tag still null, so
    // missingProperty is thrown for tag.
    return Error(
        error = error ?: throw Util.missingProperty("error", "error", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
