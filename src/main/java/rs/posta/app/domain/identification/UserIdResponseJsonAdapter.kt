/*
 * Reads and writes UserIdResponse as a JSON object whose only known key, message, holds a UserId,
 * which is handled by the adapter Moshi supplies for that type. Reading requires the key and
 * rejects a null value, and writing requires a non-null response.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class UserIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val userIdAdapter: JsonAdapter<UserId> = moshi.adapter<UserId>(UserId::class.java,
      emptySet(), "user")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserIdResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UserIdResponse {
    var id: UserId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for message and -1 for any other key, which is skipped along with its
      // value, so extra fields are tolerated.
      when (reader.selectName(options)) {
        0 -> id = userIdAdapter.fromJson(reader)
            ?: throw unexpectedNull("user", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If message never appeared, id is still null and missingProperty fails the read.
    return UserIdResponse(
        user = id ?: throw missingProperty("user", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    userIdAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
