/*
 * Converts PayBarcodeResponse to and from a JSON object whose "confirmation-code" and "pin" keys
 * are both required strings. fromJson gathers each value into a nullable local while scanning
 * keys, and builds the response only after the object closes, so key order in the input does not
 * matter.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PayBarcodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PayBarcodeResponse>() {
    /**
     * Positions in this list are the indices selectName returns in fromJson: 0 is
     * "confirmation-code" and 1 is "pin".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("confirmation-code", "pin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "confirmationCode")

    override fun toJson(writer: JsonWriter, value_: PayBarcodeResponse?) {
        if (value_ == null) {
            // A null response cannot be written; callers needing null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("confirmation-code")
        this.stringAdapter.toJson(writer, value_.confirmationCode)
        writer.name("pin")
        this.stringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(PayBarcodeResponse)"
    }

    public override fun fromJson(reader: JsonReader): PayBarcodeResponse {
        var confirmationCode: String? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys give -1 and are skipped together with their values, so extra
                    // fields in the body are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws at once; a repeated key overwrites the earlier value.
                0 -> confirmationCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "confirmationCode",
                        "confirmation-code", reader
                    )

                1 -> pin = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pin",
                        "pin", reader
                    )
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, which throws a missing-property error
        // naming both the Kotlin and JSON names.
        return PayBarcodeResponse(
            confirmationCode
                ?: throw Util.missingProperty("confirmationCode", "confirmation-code", reader),
            pin
                ?: throw Util.missingProperty("pin", "pin", reader)
        )
    }
}
