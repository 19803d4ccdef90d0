/*
 * Converts a PayBarcodeRequestModel to and from a JSON object with the keys instruction-id and
 * currency-amount. Reading collects both values in any order, skips other keys and builds the
 * model once the object closes. Either key being missing or null is an error. Writing emits both
 * keys, instruction-id first, and the amount is written by the CurrencyAmount adapter from the
 * Moshi instance.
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
class PayBarcodeRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PayBarcodeRequestModel>() {
  /**
   * Index 0 is instruction-id and 1 is currency-amount, as used by the when branches in fromJson.
   */
  private val options: Options = Options.of("instruction-id",
      "currency-amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "instructionId")

  /**
   * The nested amount object is parsed and written entirely by this adapter; this class only
   * checks that the result is non-null.
   */
  private val currencyAmountAdapter: JsonAdapter<CurrencyAmount> = moshi.adapter(CurrencyAmount::class.java,
      emptySet(), "currencyAmount")

  /**
   * 44 matches the output length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PayBarcodeRequestModel").append(')') }

  override fun fromJson(reader: JsonReader): PayBarcodeRequestModel {
    var instructionId: String? = null
    var currencyAmount: CurrencyAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          instructionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructionId",
              "instruction-id", reader)
        }
        1 -> {
          currencyAmount = currencyAmountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currencyAmount",
              "currency-amount", reader)
        }
      }
    }
    reader.endObject()
    // If both keys are missing, only instructionId is reported, since it is checked first.
    return PayBarcodeRequestModel(
        instructionId = instructionId ?:
            throw Util.missingProperty("instructionId", "instruction-id", reader),
        currencyAmount = currencyAmount ?:
            throw Util.missingProperty("currencyAmount", "currency-amount",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayBarcodeRequestModel?) {
    // Null input throws here; use nullSafe for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instruction-id")
    stringAdapter.toJson(writer, value_.instructionId)
    writer.name("currency-amount")
    currencyAmountAdapter.toJson(writer, value_.currencyAmount)
    writer.endObject()
  }
}
