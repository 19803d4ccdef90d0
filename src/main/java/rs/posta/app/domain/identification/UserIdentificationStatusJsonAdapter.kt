/*
 * Converts UserIdentificationStatus to and from a JSON object, mapping each snake_case key to its
 * property. All six integer fields share one Int adapter, and reserved_event goes through a
 * nullable adapter for arbitrary values. fromJson collects values into nullable locals while keys
 * arrive in any order, and builds the object only after the whole JSON object is read. toJson
 * writes all seven keys in a fixed order.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class UserIdentificationStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserIdentificationStatus>() {
  /**
   * The order of these names fixes the indexes selectName returns, so the when branches 0 to 6 in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_file", "initialized",
      "reserved_event", "uploaded_back_side", "uploaded_front_side", "verified_by_operator",
      "verified_by_user")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "createdFile")

  /**
   * Typed as Any, so reserved_event accepts any JSON value, and a JSON null is stored instead of
   * being rejected.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
      emptySet(), "reservedEvent")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UserIdentificationStatus").append(')')
  }

  /**
   * Locals start as null to mark keys not yet seen, and a repeated key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): UserIdentificationStatus {
    var createdFile: Int? = null
    var initialized: Int? = null
    var reservedEvent: Any? = null
    var uploadedBackSide: Int? = null
    var uploadedFrontSide: Int? = null
    var verifiedByOperator: Int? = null
    var verifiedByUser: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for an Int field throws at once, before the rest of the object is
        // read.
        0 -> createdFile = intAdapter.fromJson(reader) ?: throw unexpectedNull("createdFile",
            "created_file", reader)
        1 -> initialized = intAdapter.fromJson(reader) ?: throw unexpectedNull("initialized",
            "initialized", reader)
        // There is no null check here, so an explicit null and an absent key both leave
        // reservedEvent null.
        2 -> reservedEvent = nullableAnyAdapter.fromJson(reader)
        3 -> uploadedBackSide = intAdapter.fromJson(reader) ?: throw unexpectedNull("uploadedBackSide",
            "uploaded_back_side", reader)
        4 -> uploadedFrontSide = intAdapter.fromJson(reader) ?: throw unexpectedNull("uploadedFrontSide",
            "uploaded_front_side", reader)
        5 -> verifiedByOperator = intAdapter.fromJson(reader) ?: throw unexpectedNull("verifiedByOperator",
            "verified_by_operator", reader)
        6 -> verifiedByUser = intAdapter.fromJson(reader) ?: throw unexpectedNull("verifiedByUser",
            "verified_by_user", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required Int that is still null here means its key never appeared, and missingProperty
    // reports the JSON name; for example, an object lacking verified_by_user fails even if every
    // other key is present.
    return UserIdentificationStatus(
        createdFile = createdFile ?: throw missingProperty("createdFile", "created_file", reader),
        initialized = initialized ?: throw missingProperty("initialized", "initialized", reader),
        reservedEvent = reservedEvent,
        uploadedBackSide = uploadedBackSide ?: throw missingProperty("uploadedBackSide",
            "uploaded_back_side", reader),
        uploadedFrontSide = uploadedFrontSide ?: throw
            missingProperty("uploadedFrontSide", "uploaded_front_side", reader),
        verifiedByOperator = verifiedByOperator ?: throw
            missingProperty("verifiedByOperator", "verified_by_operator", reader),
        verifiedByUser = verifiedByUser ?: throw missingProperty("verifiedByUser",
            "verified_by_user", reader)
    )
  }

  /**
   * A null status throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserIdentificationStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("created_file")
    intAdapter.toJson(writer, value_.createdFile)
    writer.name("initialized")
    intAdapter.toJson(writer, value_.initialized)
    writer.name("reserved_event")
    nullableAnyAdapter.toJson(writer, value_.reservedEvent)
    writer.name("uploaded_back_side")
    intAdapter.toJson(writer, value_.uploadedBackSide)
    writer.name("uploaded_front_side")
    intAdapter.toJson(writer, value_.uploadedFrontSide)
    writer.name("verified_by_operator")
    intAdapter.toJson(writer, value_.verifiedByOperator)
    writer.name("verified_by_user")
    intAdapter.toJson(writer, value_.verifiedByUser)
    writer.endObject()
  }
}
