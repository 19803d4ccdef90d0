/*
 * Converts a P2PTransferRequestModel to and from a JSON object with snake_case keys. fromJson
 * reads keys in any order into nullable locals, picking each one by its position in options. It
 * builds the model only after the object closes, so all nine properties must be present and
 * non-null. Unknown keys are skipped, and a repeated key keeps its last value, while toJson writes
 * all nine keys in the same order as the option list.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION_ERROR",
    "REDUNDANT_NULLABLE", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class P2PTransferRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<P2PTransferRequestModel>() {
  /**
   * Positions matter: amount is 0 and last_name is 8, matching the when branches in fromJson.
   */
  private val options: Options = Options.of("amount",
      "debtor_identifier_kind", "debtor_identifier", "user_exists",
      "instruction_id", "wallet_number", "username", "first_name", "last_name")

  /**
   * amount is read and written as a Float, that is, in single precision.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "amount")

  /**
   * This adapter is shared by all seven string properties, not only debtor_identifier_kind, whose
   * name it was created with.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "debtorIdentifierKind")

  /**
   * It is used only for user_exists, which must be a JSON true or false value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "userExists")

  /**
   * 45 equals the length of the produced text: 21 for the prefix, 23 for the class name and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("P2PTransferRequestModel").append(')') }

  override fun fromJson(reader: JsonReader): P2PTransferRequestModel {
    // Each local starts as null, so after the loop null means the key was never seen; boxing
    // amount and userExists as Float? and Boolean? lets their absence be detected too.
    var amount: Float? = null
    var debtorIdentifierKind: String? = null
    var debtorIdentifier: String? = null
    var userExists: Boolean? = null
    var instructionId: String? = null
    var walletNumber: String? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the key is not among the nine options.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for amount fails at once, with an error that names both the property and
          // its JSON key.
          amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }
        1 -> {
          debtorIdentifierKind = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("debtorIdentifierKind",
              "debtor_identifier_kind", reader)
        }
        2 -> {
          debtorIdentifier = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("debtorIdentifier",
              "debtor_identifier", reader)
        }
        3 -> {
          userExists = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userExists", "user_exists", reader)
        }
        4 -> {
          instructionId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("instructionId", "instruction_id", reader)
        }
        5 -> {
          walletNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("walletNumber", "wallet_number", reader)
        }
        6 -> {
          username = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("username", "username", reader)
        }
        7 -> {
          firstName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstName", "first_name", reader)
        }
        8 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "last_name", reader)
        }
      }
    }
    reader.endObject()
    // Arguments are checked in declaration order, so when several keys are missing only the first
    // is reported, e.g. amount ahead of username.
    return P2PTransferRequestModel(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        debtorIdentifierKind = debtorIdentifierKind ?:
            throw Util.missingProperty("debtorIdentifierKind", "debtor_identifier_kind", reader),
        debtorIdentifier = debtorIdentifier ?:
            throw Util.missingProperty("debtorIdentifier", "debtor_identifier", reader),
        userExists = userExists ?: throw Util.missingProperty("userExists",
            "user_exists", reader),
        instructionId = instructionId ?: throw Util.missingProperty("instructionId", "instruction_id", reader),
        walletNumber = walletNumber ?: throw Util.missingProperty("walletNumber", "wallet_number", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: P2PTransferRequestModel?) {
    // A null model is rejected; wrap this adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    floatAdapter.toJson(writer, value_.amount)
    writer.name("debtor_identifier_kind")
    stringAdapter.toJson(writer, value_.debtorIdentifierKind)
    writer.name("debtor_identifier")
    stringAdapter.toJson(writer, value_.debtorIdentifier)
    writer.name("user_exists")
    // The boolean is written as a JSON literal, not a quoted string, so fromJson can read it back.
    booleanAdapter.toJson(writer, value_.userExists)
    writer.name("instruction_id")
    stringAdapter.toJson(writer, value_.instructionId)
    writer.name("wallet_number")
    stringAdapter.toJson(writer, value_.walletNumber)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
