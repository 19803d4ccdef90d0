/*
 * Converts BusinessProblemResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once, matching each key against a fixed option table and decoding its
 * value through one shared String adapter, then builds the data class only after the closing
 * brace. toJson writes the three keys in a fixed order. A null value and an absent key both fail,
 * but with different Moshi errors.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BusinessProblemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessProblemResponse>() {
  /**
   * The index order here (0 details, 1 message, 2 problem) must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("details", "message", "problem")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "details")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BusinessProblemResponse").append(')') }

  public override fun fromJson(reader: JsonReader): BusinessProblemResponse {
    var details: String? = null
    var message: String? = null
    var problem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, unlike a missing key, which is only caught after
        // the loop.
        0 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "details", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> problem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("problem",
            "problem", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BusinessProblemResponse(
        details = details ?: throw Util.missingProperty("details", "details", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        problem = problem ?: throw Util.missingProperty("problem", "problem", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BusinessProblemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    stringAdapter.toJson(writer, value_.details)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("problem")
    stringAdapter.toJson(writer, value_.problem)
    writer.endObject()
  }
}
