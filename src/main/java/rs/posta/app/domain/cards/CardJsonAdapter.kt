/*
 * Converts Card to and from a JSON object with seven keys, passing each value to an adapter that
 * Moshi supplies for its type. fromJson collects the values in local nullables and records in
 * mask0 which of the three defaulted strings were present. If all three arrived, it calls the
 * primary constructor. Otherwise it calls the default-arguments constructor, which it finds by
 * reflection and caches in constructorRef. available-balance and secret-data must be present and
 * non-null, while cardIndex and cardSynonym may be null or absent.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import rs.posta.app.domain.AvailableBalance

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
  /**
   * The order must match the when branches in fromJson. For indexes 4 to 6, the branch index is
   * also the mask bit that is cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardIndex", "cardSynonym", "available-balance",
      "secret-data", "card-status", "card-account", "product-code")

  /**
   * The boxed Int type lets this adapter read and write null for cardIndex.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cardIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardSynonym")

  private val availableBalanceAdapter: JsonAdapter<AvailableBalance> =
      moshi.adapter(AvailableBalance::class.java, emptySet(), "availableBalance")

  private val secretDataAdapter: JsonAdapter<SecretData> = moshi.adapter(SecretData::class.java,
      emptySet(), "secretData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardStatus")

  /**
   * Volatile, so that a constructor found by one thread is visible to other threads. Threads
   * racing on the first call may each look it up, which only repeats the reflection work.
   */
  @Volatile
  private var constructorRef: Constructor<Card>? = null

  /**
   * Writes all seven keys in a fixed order, with cardIndex and cardSynonym written as JSON null
   * when they are null. A null Card throws, so callers that need null use nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: Card?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardIndex")
    nullableIntAdapter.toJson(writer, value.cardIndex)
    writer.name("cardSynonym")
    nullableStringAdapter.toJson(writer, value.cardSynonym)
    writer.name("available-balance")
    availableBalanceAdapter.toJson(writer, value.availableBalance)
    writer.name("secret-data")
    secretDataAdapter.toJson(writer, value.secretData)
    writer.name("card-status")
    stringAdapter.toJson(writer, value.cardStatus)
    writer.name("card-account")
    stringAdapter.toJson(writer, value.cardAccount)
    writer.name("product-code")
    stringAdapter.toJson(writer, value.productCode)
    writer.endObject()
  }

  /**
   * Unknown keys are skipped and a repeated key overwrites the earlier value. A missing
   * available-balance or secret-data throws on either construction path.
   */
  public override fun fromJson(reader: JsonReader): Card {
    var cardIndex: Int? = null
    var cardSynonym: String? = null
    var availableBalance: AvailableBalance? = null
    var secretData: SecretData? = null
    var cardStatus: String? = null
    var cardAccount: String? = null
    var productCode: String? = null
    // Bits are cleared for the defaulted parameters that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardIndex = nullableIntAdapter.fromJson(reader)
        1 -> cardSynonym = nullableStringAdapter.fromJson(reader)
        2 -> availableBalance = availableBalanceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableBalance", "available-balance", reader)
        3 -> secretData = secretDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretData", "secret-data", reader)
        4 -> {
          cardStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardStatus",
              "card-status", reader)
          // Clearing bit 4 records that card-status was read. The value is non-null at this point,
          // because a null would already have thrown.
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          cardAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardAccount",
              "card-account", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          productCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCode",
              "product-code", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -113 is -1 with bits 4, 5 and 6 cleared (16 + 32 + 64 = 112). So this check passes only when
    // all three defaulted strings were read, and the casts below cannot fail.
    if (mask0 == -113) {
      // All defaulted parameters are set, so the primary constructor can be used.
      return Card(
          cardIndex = cardIndex,
          cardSynonym = cardSynonym,
          availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance",
              "available-balance", reader),
          secretData = secretData ?: throw Util.missingProperty("secretData", "secret-data",
              reader),
          cardStatus = cardStatus as String,
          cardAccount = cardAccount as String,
          productCode = productCode as String
      )
    }
    // Otherwise the synthetic constructor fills in the defaults for the missing ones.
    val localConstructor: Constructor<Card> = this.constructorRef
        ?: Card::class.java.getDeclaredConstructor(Integer::class.java, String::class.java,
            AvailableBalance::class.java, SecretData::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set in mask0 select which of the last three arguments take their defaults. For
    // example, JSON with only card-status gives mask0 = -17, so cardAccount and productCode are
    // passed as null and replaced by their defaults. The final null fills the marker parameter.
    return localConstructor.newInstance(
        cardIndex,
        cardSynonym,
        availableBalance ?: throw Util.missingProperty("availableBalance", "available-balance",
            reader),
        secretData ?: throw Util.missingProperty("secretData", "secret-data", reader),
        cardStatus,
        cardAccount,
        productCode,
        mask0,
        null
    )
  }

  /**
   * The capacity of 26 is 21 prefix characters, 4 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Card").append(')')
    }
}
