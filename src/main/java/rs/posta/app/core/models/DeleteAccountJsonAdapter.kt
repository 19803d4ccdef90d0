/*
 * Reads and writes DeleteAccount as a one-key JSON object using Moshi's streaming API. The Kotlin
 * property email travels under the JSON name username in both directions.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeleteAccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteAccount>() {
  /**
   * This is the only accepted key, so anything else, including email, is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DeleteAccount").append(')') }

  public override fun fromJson(reader: JsonReader): DeleteAccount {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave email null, and no error is raised.
        0 -> email = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteAccount(
        email = email
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
