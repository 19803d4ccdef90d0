/*
 * Reads and writes CurrencyBalance as a JSON object with seven hyphenated keys. fromJson collects
 * each field into a nullable local while scanning the keys in any order, then builds the object
 * only after the object ends, so all six required fields must have appeared. toJson writes the
 * fields back in a fixed order. The string, float and nullable string adapters are obtained from
 * Moshi once and reused across calls.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class CurrencyBalance(
 *   @Json(name = "account-number")
 *   val accountNumber: String,
 *   @Json(name = "amount")
 *   val amount: Float,
 *   @Json(name = "amount-local")
 *   val amountLocal: Float,
 *   @Json(name = "balance-kind")
 *   val balanceKind: String,
 *   @Json(name = "calculated")
 *   val calculated: String?,
 *   @Json(name = "currency")
 *   val currency: String,
 *   @Json(name = "direction")
 *   val direction: String,
 * )
 * ```
 */
internal class CurrencyBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyBalance>() {
  /**
   * Order matters: selectName returns the index into this list, so "currency" yields 5 and must
   * match the when branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account-number", "amount",
      "amount-local", "balance-kind", "calculated", "currency", "direction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  /**
   * Doubles read here are narrowed to float, so a value such as 1e40 becomes infinite and the
   * adapter rejects it unless the reader is lenient.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "calculated")

  override fun toString(): String = "GeneratedJsonAdapter(CurrencyBalance)"

  override fun fromJson(reader: JsonReader): CurrencyBalance {
    var accountNumber: String? = null
    var amount: Float? = null
    var amountLocal: Float? = null
    var balanceKind: String? = null
    var calculated: String? = null
    var currency: String? = null
    var direction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
              "account-number", reader)
        }
        1 -> {
          amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        2 -> {
          amountLocal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountLocal",
              "amount-local", reader)
        }
        3 -> {
          balanceKind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceKind",
              "balance-kind", reader)
        }
        4 -> {
          // calculated is optional: an explicit null and a missing key both leave it null without
          // error.
          calculated = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }
        6 -> {
          direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
              "direction", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, such as extra server fields, are skipped together with their whole
          // value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null at this point was never seen, so missingProperty names both
    // the Kotlin property and the JSON key, for example accountNumber and account-number.
    return CurrencyBalance(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account-number",
            reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        amountLocal = amountLocal ?: throw Util.missingProperty("amountLocal", "amount-local", reader),
        balanceKind = balanceKind ?: throw Util.missingProperty("balanceKind", "balance-kind",
            reader),
        calculated = calculated,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader)
    )
  }

  /**
   * Writing a null CurrencyBalance throws; callers that need null must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CurrencyBalance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account-number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("amount")
    floatAdapter.toJson(writer, value_.amount)
    writer.name("amount-local")
    floatAdapter.toJson(writer, value_.amountLocal)
    writer.name("balance-kind")
    stringAdapter.toJson(writer, value_.balanceKind)
    // calculated is written even when null; whether the key then appears depends on the writer's
    // serializeNulls setting.
    writer.name("calculated")
    nullableStringAdapter.toJson(writer, value_.calculated)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.endObject()
  }
}
