/*
 * Serializes WalletTransferRequest to and from a JSON object with seven keys. One String adapter
 * serves all six string fields, and a separate adapter handles the nested InstructedAmount.
 * fromJson fills seven nullable locals in whatever order the keys arrive, skips unknown keys, and
 * constructs the request after endObject. toJson writes the keys in the same fixed order as the
 * options list.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import rs.posta.app.domain.InstructedAmount

class WalletTransferRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletTransferRequest>() {
  /**
   * A name's position in this list is the index that selectName returns and the when branches
   * dispatch on, so reordering names here requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customer-number",
      "direction", "instructed-amount", "instruction-id", "kind", "linked-account",
      "wallet-number")

  /**
   * Shared by all six string properties, even though it is requested under the customerNumber
   * name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "customerNumber")

  private val instructedAmountAdapter: JsonAdapter<InstructedAmount> =
      moshi.adapter<InstructedAmount>(InstructedAmount::class.java, emptySet(),
      "instructedAmount")

  /**
   * Each local stays null until its key is read, which lets the final constructor call tell absent
   * keys apart from present ones.
   */
  override fun fromJson(reader: JsonReader): WalletTransferRequest {
    var customerNumber: String? = null
    var direction: String? = null
    var instructedAmount: InstructedAmount? = null
    var instructionId: String? = null
    var kind: String? = null
    var linkedAccount: String? = null
    var walletNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            customerNumber = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("customerNumber", "customer-number", reader)
        }
        // Every branch treats a JSON null as an error, so a key that is present with a null value
        // fails here rather than as missing.
        1 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
            "direction", reader)
        2 -> {
            instructedAmount = instructedAmountAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("instructedAmount", "instructed-amount", reader)
        }
        3 -> {
            instructionId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("instructionId", "instruction-id", reader)
        }
        4 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
            reader)
        5 -> {
            linkedAccount = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("linkedAccount", "linked-account", reader)
        }
        6 -> {
            walletNumber = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("walletNumber", "wallet-number", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor argument order, so when both direction and kind are
    // absent, the error names direction.
    return WalletTransferRequest(
        customerNumber = customerNumber ?:
            throw Util.missingProperty("customerNumber", "customer-number", reader),
        direction = direction ?: throw Util.missingProperty("direction", "direction",
            reader),
        instructedAmount = instructedAmount ?:
            throw Util.missingProperty("instructedAmount", "instructed-amount", reader),
        instructionId = instructionId ?:
            throw Util.missingProperty("instructionId", "instruction-id", reader),
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        linkedAccount = linkedAccount ?:
            throw Util.missingProperty("linkedAccount", "linked-account", reader),
        walletNumber = walletNumber ?:
            throw Util.missingProperty("walletNumber",
          "wallet-number", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: WalletTransferRequest?) {
    // Null input throws; callers who want null output must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed, with customer-number first and wallet-number last, regardless of the
    // order in which the keys were read.
    writer.beginObject()
    writer.name("customer-number")
    stringAdapter.toJson(writer, value.customerNumber)
    writer.name("direction")
    stringAdapter.toJson(writer, value.direction)
    writer.name("instructed-amount")
    instructedAmountAdapter.toJson(writer, value.instructedAmount)
    writer.name("instruction-id")
    stringAdapter.toJson(writer, value.instructionId)
    writer.name("kind")
    stringAdapter.toJson(writer, value.kind)
    writer.name("linked-account")
    stringAdapter.toJson(writer, value.linkedAccount)
    writer.name("wallet-number")
    stringAdapter.toJson(writer, value.walletNumber)
    writer.endObject()
  }

  /**
   * The capacity 43 matches the returned string: 21 characters of prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WalletTransferRequest").append(')')
    }
}
