/*
 * Converts an Instruction to and from a JSON object with hyphenated keys such as creditor-account.
 * Reading walks the object once, matches each key against a fixed option list and stores its
 * parsed value in a local slot. The Instruction is built only after the closing brace, so keys may
 * come in any order. All seven properties are required and non-null: a JSON null fails at its key,
 * and an absent key fails at construction.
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
class InstructionJsonAdapter(moshi: Moshi) : JsonAdapter<Instruction>() {
  /**
   * The order of these keys sets the indices that selectName returns in fromJson, 0 for
   * creditor-account through 6 for purpose-code, so inserting or reordering a key means
   * renumbering the when branches.
   */
  private val options: Options = Options.of("creditor-account",
      "creditor-address", "creditor-name", "creditor-reference",
      "creditor-reference-model", "payment-description", "purpose-code")

  /**
   * One String adapter serves all six string properties, not only the one whose name it was
   * created with.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "creditorAccount")

  /**
   * Nested address objects are read and written by whatever adapter this Moshi instance holds for
   * Address.
   */
  private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(),
      "creditorAddress")

  /**
   * 33 is exactly the length of the produced text: 21 characters of prefix, 11 for Instruction and
   * one closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Instruction").append(')') }

  override fun fromJson(reader: JsonReader): Instruction {
    var creditorAccount: String? = null
    var creditorAddress: Address? = null
    var creditorName: String? = null
    var creditorReference: String? = null
    var creditorReferenceModel: String? = null
    var paymentDescription: String? = null
    var purposeCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched key in options, or -1 for a key not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its whole value, even a nested object, are skipped, so extra fields
          // do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins; a JSON null
          // fails here instead of counting as absent.
          creditorAccount = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("creditorAccount",
              "creditor-account", reader)
        }
        1 -> {
          creditorAddress = addressAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("creditorAddress",
              "creditor-address", reader)
        }
        2 -> {
          creditorName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("creditorName",
              "creditor-name", reader)
        }
        3 -> {
          creditorReference = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("creditorReference",
              "creditor-reference", reader)
        }
        4 -> {
          creditorReferenceModel = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("creditorReferenceModel",
              "creditor-reference-model", reader)
        }
        5 -> {
          paymentDescription = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paymentDescription",
              "payment-description", reader)
        }
        6 -> {
          purposeCode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("purposeCode",
              "purpose-code", reader)
        }
      }
    }
    reader.endObject()
    // A slot still null here means its key never appeared, and that throws instead of building a
    // partial Instruction; with several keys absent, the first one in constructor order is
    // reported.
    return Instruction(
        creditorAccount = creditorAccount ?:
            throw Util.missingProperty("creditorAccount",
            "creditor-account", reader),
        creditorAddress = creditorAddress ?:
            throw Util.missingProperty("creditorAddress", "creditor-address",
            reader),
        creditorName = creditorName ?:
            throw Util.missingProperty("creditorName", "creditor-name", reader),
        creditorReference = creditorReference ?:
            throw Util.missingProperty("creditorReference", "creditor-reference", reader),
        creditorReferenceModel = creditorReferenceModel ?:
            throw Util.missingProperty("creditorReferenceModel", "creditor-reference-model", reader),
        paymentDescription = paymentDescription ?:
            throw Util.missingProperty("paymentDescription", "payment-description", reader),
        purposeCode = purposeCode ?:
            throw Util.missingProperty("purposeCode", "purpose-code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Instruction?) {
    // Null is rejected outright, so callers that need JSON null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These key strings must match those in options, or a written object would not read back.
    writer.name("creditor-account")
    stringAdapter.toJson(writer, value_.creditorAccount)
    writer.name("creditor-address")
    addressAdapter.toJson(writer, value_.creditorAddress)
    writer.name("creditor-name")
    stringAdapter.toJson(writer, value_.creditorName)
    writer.name("creditor-reference")
    stringAdapter.toJson(writer, value_.creditorReference)
    writer.name("creditor-reference-model")
    stringAdapter.toJson(writer, value_.creditorReferenceModel)
    writer.name("payment-description")
    stringAdapter.toJson(writer, value_.paymentDescription)
    writer.name("purpose-code")
    stringAdapter.toJson(writer, value_.purposeCode)
    writer.endObject()
  }
}
