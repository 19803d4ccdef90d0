/*
 * Converts PaymentSlipModel to and from a JSON object holding a single required "instruction" key,
 * handing the nested value to whatever adapter Moshi supplies for Instruction.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PaymentSlipModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentSlipModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instruction")
    /**
     * Nested Instruction JSON is read and written by this delegated adapter, so the rules for its
     * inner fields are set there, not here.
     */
    private val instructionAdapter: JsonAdapter<Instruction> = moshi.adapter(Instruction::class.java, emptySet(), "instruction")

    override fun toJson(writer: JsonWriter, model: PaymentSlipModel?) {
        if (model == null) {
            // Null models cannot be written unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instruction")
        this.instructionAdapter.toJson(writer, model.instruction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentSlipModel)"
    }

    override fun fromJson(reader: JsonReader): PaymentSlipModel? {
        var instruction: Instruction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Other top-level keys are skipped, so the slip tolerates extra fields beside
                    // "instruction".
                    reader.skipValue()
                }
                // An explicit null instruction throws at once; a missing one throws only after the
                // object closes.
                0 -> instruction = this.instructionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("instruction", "instruction", reader)
            }
        }
        reader.endObject()
        return PaymentSlipModel(
            instruction
                ?: throw Util.missingProperty("instruction", "instruction", reader)
        )
    }
}
