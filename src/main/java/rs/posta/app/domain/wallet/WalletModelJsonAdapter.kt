/*
 * Parses and writes WalletModel as a JSON object with four keys. fromJson collects each known key
 * into a nullable local and skips unknown keys. After endObject it builds the model, throwing if
 * any key was null or missing. toJson writes all four keys back in the same order as the option
 * table.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class WalletModelJsonAdapter(moshi: Moshi) : JsonAdapter<WalletModel>() {

    /**
     * Indices 0 to 3 follow this order and select the branches in fromJson.
     */
    private val options = Options.of("available_balance_amount", "available_balance_code", "status", "wallet_number")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "availableBalance")
    /**
     * This one adapter reads and writes all three String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * 33 equals the length of GeneratedJsonAdapter(WalletModel).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WalletModel").append(')')
    }

    override fun fromJson(reader: JsonReader): WalletModel {
        reader.beginObject()

        var availableBalance: Float? = null
        var code: String? = null
        var status: String? = null
        var walletNumber: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here. For example, "available_balance_amount": null produces
                // an error naming both availableBalance and available_balance_amount.
                0 -> availableBalance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableBalance", "available_balance_amount", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "available_balance_code", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                3 -> walletNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletNumber", "wallet_number", reader)
                -1 -> {
                    // selectName did not consume the unmatched key, so its name is skipped first
                    // and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The absence checks run in argument order, so the first missing key reported is the
        // earliest of availableBalance, code, status and walletNumber.
        return WalletModel(
            availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance", "available_balance_amount", reader),
            code = code ?: throw Util.missingProperty("code", "available_balance_code", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            walletNumber = walletNumber ?: throw Util.missingProperty("walletNumber", "wallet_number", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalletModel?) {
        val model = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("available_balance_amount"); floatAdapter.toJson(writer, model.availableBalance)
        writer.name("available_balance_code");  stringAdapter.toJson(writer, model.code)
        writer.name("status");                  stringAdapter.toJson(writer, model.status)
        writer.name("wallet_number");           stringAdapter.toJson(writer, model.walletNumber)
        writer.endObject()
    }
}
