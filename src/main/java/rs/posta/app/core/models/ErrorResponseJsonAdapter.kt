/*
 * Maps ErrorResponse to and from a JSON object that holds one errors array. Elements are handled
 * by the adapter Moshi resolves for List<Error>, so each entry follows the Error adapter's
 * required-field rules.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * The parameterized type is needed so Moshi knows that the list's element type is Error.
   */
  private val listOfErrorAdapter: JsonAdapter<List<Error>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorResponse {
    var errors: List<Error>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a null value or a missing key
        // fails.
        0 -> errors = listOfErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponse(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
