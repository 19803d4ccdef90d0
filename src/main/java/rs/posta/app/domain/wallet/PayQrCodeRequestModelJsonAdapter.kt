package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PayQrCodeRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PayQrCodeRequestModel>() {
    /**
     * Each position maps to the when branch of the same index in fromJson. 0 is instructionId, and
     * 1 to 7 follow the constructor order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "instruction-id",
        "currency-amount",
        "currency-amount",
        "currency-amount",
        "currency-amount",
        "currency-amount",
        "currency-amount",
        "currency-amount"
    )
    /**
     * One String adapter serves all eight properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "instructionId")

    override fun toJson(writer: JsonWriter, model: PayQrCodeRequestModel?) {
        // A top-level null is rejected; wrap with nullSafe() to allow it.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in constructor order, each under its annotated key.
        writer.beginObject()
        writer.name("instruction-id")
        this.stringAdapter.toJson(writer, model.instructionId)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.sender)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.description)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.amount)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.recipient)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.recipientAccount)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.model)
        writer.name("currency-amount")
        this.stringAdapter.toJson(writer, model.refNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PayQrCodeRequestModel)"
    }

    /**
     * Returns a new instance or throws; it never returns null despite the nullable return type.
     */
    override fun fromJson(reader: JsonReader): PayQrCodeRequestModel? {
        var instructionId: String? = null
        var sender: String? = null
        var description: String? = null
        var amount: String? = null
        var recipient: String? = null
        var recipientAccount: String? = null
        var model: String? = null
        var refNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; its name and value are skipped, so unknown keys
            // are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull. A property stays unset only when no
                // key selects its index.
                0 -> instructionId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("instructionId", "instruction-id", reader)
                1 -> sender = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sender", "currency-amount", reader)
                2 -> description = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "currency-amount", reader)
                3 -> amount = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "currency-amount", reader)
                4 -> recipient = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipient", "currency-amount", reader)
                5 -> recipientAccount = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipientAccount", "currency-amount", reader)
                6 -> model = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "currency-amount", reader)
                7 -> refNumber = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refNumber", "currency-amount", reader)
            }
        }
        // After the object closes, any property still null was never read, and it throws
        // missingProperty with both its Kotlin and JSON names.
        reader.endObject()
        return PayQrCodeRequestModel(
            instructionId
                ?: throw Util.missingProperty("instructionId", "instruction-id", reader),
            sender
                ?: throw Util.missingProperty("sender", "currency-amount", reader),
            description
                ?: throw Util.missingProperty("description", "currency-amount", reader),
            amount
                ?: throw Util.missingProperty("amount", "currency-amount", reader),
            recipient
                ?: throw Util.missingProperty("recipient", "currency-amount", reader),
            recipientAccount
                ?: throw Util.missingProperty("recipientAccount", "currency-amount", reader),
            model
                ?: throw Util.missingProperty("model", "currency-amount", reader),
            refNumber
                ?: throw Util.missingProperty("refNumber", "currency-amount", reader)
        )
    }
}
