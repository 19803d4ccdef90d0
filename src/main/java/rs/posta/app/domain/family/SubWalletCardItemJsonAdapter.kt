/*
 * Converts SubWalletCardItem to and from JSON. The item has four required fields, two nullable
 * fields without defaults and two nullable fields with defaults. fromJson reads each known key
 * into a local and skips unknown keys. After endObject, a bitmask that records which defaulted
 * fields were present picks the construction path. When both were present, the constructor is
 * called directly. Otherwise Kotlin's synthetic defaults constructor is invoked by reflection with
 * the mask, so the absent fields take their declared defaults. That constructor is looked up once
 * and then cached. toJson writes all eight fields in declaration order.
 */
package rs.posta.app.domain.family

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import rs.posta.app.domain.AvailableBalance
import rs.posta.app.domain.cards.SecretData

public class SubWalletCardItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubWalletCardItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available-balance",
        "masked-card-number", "secret-data", "card-status", "card-account", "product-code",
        "fwrId", "cardHolderName")

    private val availableBalanceAdapter: JsonAdapter<AvailableBalance> =
        moshi.adapter(AvailableBalance::class.java, emptySet(), "availableBalance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "maskedCardNumber")

    private val secretDataAdapter: JsonAdapter<SecretData> = moshi.adapter(SecretData::class.java,
        emptySet(), "secretData")

    /**
     * This one nullable string adapter serves cardAccount, productCode and cardHolderName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardAccount")

    /**
     * The boxed Integer type lets a JSON null come back as null instead of being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "fwrId")

    /**
     * Holds the cached defaults constructor. Concurrent first calls may each do the lookup, and
     * later calls reuse whichever result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SubWalletCardItem>? = null

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubWalletCardItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): SubWalletCardItem {
        var availableBalance: AvailableBalance? = null
        var maskedCardNumber: String? = null
        var secretData: SecretData? = null
        var cardStatus: String? = null
        var cardAccount: String? = null
        var productCode: String? = null
        var fwrId: Int? = null
        var cardHolderName: String? = null
        // Starts with every bit set. A set bit tells the defaults constructor to use that
        // parameter's default, so bits are cleared only for defaulted fields that were actually
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> availableBalance = availableBalanceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("availableBalance", "available-balance", reader)
                1 -> maskedCardNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("maskedCardNumber", "masked-card-number", reader)
                2 -> secretData = secretDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("secretData", "secret-data", reader)
                3 -> cardStatus = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardStatus", "card-status", reader)
                // For card-account and product-code, absent and null both leave null, because
                // these parameters have no defaults.
                4 -> cardAccount = nullableStringAdapter.fromJson(reader)
                5 -> productCode = nullableStringAdapter.fromJson(reader)
                6 -> {
                    fwrId = nullableIntAdapter.fromJson(reader)
                    // Clears bit 6, which is fwrId's position among the constructor parameters;
                    // 0xffffffbf is all ones except 0x40. A JSON null still clears the bit, so an
                    // explicit null gives fwrId null, not -1.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    cardHolderName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 7 (0x80), which belongs to cardHolderName, the eighth parameter.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff3f is -1 with bits 6 and 7 cleared, so equality means both defaulted fields were
        // read. Example: a body with cardHolderName but no fwrId leaves mask0 at 0xffffff7f and
        // takes the reflective path.
        if (mask0 == 0xffffff3f.toInt()) {
            // All parameters with defaults are provided, evaluate the constructor directly.
            return SubWalletCardItem(
                availableBalance = availableBalance ?: throw
                        Util.missingProperty("availableBalance", "available-balance", reader),
                maskedCardNumber = maskedCardNumber ?: throw
                        Util.missingProperty("maskedCardNumber", "masked-card-number", reader),
                secretData = secretData ?: throw
                        Util.missingProperty("secretData", "secret-data", reader),
                cardStatus = cardStatus ?: throw
                        Util.missingProperty("cardStatus", "card-status", reader),
                cardAccount = cardAccount,
                productCode = productCode,
                fwrId = fwrId,
                cardHolderName = cardHolderName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SubWalletCardItem> = this.constructorRef ?:
                    SubWalletCardItem::class.java.getDeclaredConstructor(AvailableBalance::class.java,
                    String::class.java, SecretData::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments mirror the looked-up signature: eight properties, the mask as a
            // primitive int, and null in the marker slot. In the example above, bit 6 is still
            // set, so fwrId becomes -1 while cardHolderName keeps its JSON value. Set bits for
            // parameters without defaults are not consulted.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                availableBalance ?: throw Util.missingProperty("availableBalance",
                    "available-balance", reader),
                maskedCardNumber ?: throw Util.missingProperty("maskedCardNumber",
                    "masked-card-number", reader),
                secretData ?: throw Util.missingProperty("secretData", "secret-data", reader),
                cardStatus ?: throw Util.missingProperty("cardStatus", "card-status", reader),
                cardAccount,
                productCode,
                fwrId,
                cardHolderName,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SubWalletCardItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available-balance")
        availableBalanceAdapter.toJson(writer, value_.availableBalance)
        writer.name("masked-card-number")
        stringAdapter.toJson(writer, value_.maskedCardNumber)
        writer.name("secret-data")
        secretDataAdapter.toJson(writer, value_.secretData)
        writer.name("card-status")
        stringAdapter.toJson(writer, value_.cardStatus)
        writer.name("card-account")
        // Whether a null value appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.cardAccount)
        writer.name("product-code")
        nullableStringAdapter.toJson(writer, value_.productCode)
        // The key is written in camelCase so that fromJson reads it back through option 6.
        writer.name("fwrId")
        nullableIntAdapter.toJson(writer, value_.fwrId)
        writer.name("cardHolderName")
        nullableStringAdapter.toJson(writer, value_.cardHolderName)
        writer.endObject()
    }
}
