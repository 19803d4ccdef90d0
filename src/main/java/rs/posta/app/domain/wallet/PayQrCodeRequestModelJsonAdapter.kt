/*
 * Converts PayQrCodeRequestModel to and from a JSON object with eight required string keys. toJson
 * writes every key in a fixed order, while fromJson accepts keys in any order, ignores unknown
 * ones, and throws through Util when a key is null or missing. One String adapter serves all eight
 * fields.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PayQrCodeRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PayQrCodeRequestModel>() {
    /**
     * Positions here are the indices selectName returns in fromJson, so 0 maps to instructionId
     * and 7 to refNumber; a new key needs both an entry here and a matching branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "instruction-id",
        "sender",
        "description",
        "amount",
        "recipient",
        "recipient-account",
        "model",
        "ref-number"
    )
    /**
     * This single String adapter is reused for all eight properties, even though it is requested
     * under the name instructionId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "instructionId")

    override fun toJson(writer: JsonWriter, model: PayQrCodeRequestModel?) {
        if (model == null) {
            // Writing a null model is rejected; wrap the adapter with nullSafe() to allow null
            // output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in declaration order, from "instruction-id" through "ref-number",
        // matching the options list.
        writer.beginObject()
        writer.name("instruction-id")
        this.stringAdapter.toJson(writer, model.instructionId)
        writer.name("sender")
        this.stringAdapter.toJson(writer, model.sender)
        writer.name("description")
        this.stringAdapter.toJson(writer, model.description)
        writer.name("amount")
        this.stringAdapter.toJson(writer, model.amount)
        writer.name("recipient")
        this.stringAdapter.toJson(writer, model.recipient)
        writer.name("recipient-account")
        this.stringAdapter.toJson(writer, model.recipientAccount)
        writer.name("model")
        this.stringAdapter.toJson(writer, model.model)
        writer.name("ref-number")
        this.stringAdapter.toJson(writer, model.refNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PayQrCodeRequestModel)"
    }

    /**
     * Declared nullable to fit JsonAdapter, yet every path here either returns a complete model or
     * throws.
     */
    override fun fromJson(reader: JsonReader): PayQrCodeRequestModel? {
        var instructionId: String? = null
        var sender: String? = null
        var description: String? = null
        var amount: String? = null
        var recipient: String? = null
        var recipientAccount: String? = null
        // This local holds the "model" JSON field, a string, not the PayQrCodeRequestModel being
        // built.
        var model: String? = null
        var refNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the unknown name and its value keeps the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field fails immediately with that field's Kotlin and JSON
                // names; a repeated key replaces the earlier value.
                0 -> instructionId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("instructionId", "instruction-id", reader)
                1 -> sender = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sender", "sender", reader)
                2 -> description = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> amount = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                4 -> recipient = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipient", "recipient", reader)
                5 -> recipientAccount = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipientAccount", "recipient-account", reader)
                6 -> model = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "model", reader)
                7 -> refNumber = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refNumber", "ref-number", reader)
            }
        }
        reader.endObject()
        // Construction waits until the whole object is read; locals are checked in constructor
        // order, so a body lacking both "sender" and "amount" reports sender as missing.
        return PayQrCodeRequestModel(
            instructionId
                ?: throw Util.missingProperty("instructionId", "instruction-id", reader),
            sender
                ?: throw Util.missingProperty("sender", "sender", reader),
            description
                ?: throw Util.missingProperty("description", "description", reader),
            amount
                ?: throw Util.missingProperty("amount", "amount", reader),
            recipient
                ?: throw Util.missingProperty("recipient", "recipient", reader),
            recipientAccount
                ?: throw Util.missingProperty("recipientAccount", "recipient-account", reader),
            model
                ?: throw Util.missingProperty("model", "model", reader),
            refNumber
                ?: throw Util.missingProperty("refNumber", "ref-number", reader)
        )
    }
}
