/*
 * Converts PaymentSlipRequestModel to and from a JSON object whose keys are hyphenated names,
 * using one Moshi sub-adapter per value type. fromJson matches each key by its position in
 * options, stores the value in a local variable and clears a bit in mask0 for each of the five
 * tracked optional keys it sees. When all five are present it calls the primary constructor
 * directly. Otherwise it calls, by reflection, the synthetic constructor that fills absent ones
 * with their defaults, and caches that constructor in constructorRef. toJson writes all 24 keys
 * back in a fixed order.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import rs.posta.app.domain.InstructedAmount

class PaymentSlipRequestModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentSlipRequestModel>() {
    /**
     * Holds the reflective defaults constructor after its first lookup. Volatile makes a reference
     * written by one thread visible to the others; two threads racing on the first lookup may each
     * resolve it, and the later write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentSlipRequestModel>? = null

    /**
     * selectName returns a key's index in this list, so the order here must match the numbered
     * branches in fromJson; inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "creditor-account",
            "creditor-address",
            "creditor-name",
            "creditor-reference",
            "creditor-reference-model",
            "debtor-account",
            "debtor-address",
            "debtor-name",
            "debtor-reference",
            "debtor-reference-model",
            "instructed-amount",
            "instruction-id",
            "instrument-code",
            "kind",
            "payment-description",
            "purpose-code",
            "urgency",
            "value-date",
            "payment-service-kind",
            "payment-details",
            "end-to-end-id",
            "mcc",
            "info",
            "amount",
        )

    /**
     * One adapter serves every required String property, though its name is taken from the first
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "creditorAccount")

    private val addressAdapter: JsonAdapter<Address> =
        moshi.adapter(Address::class.java, emptySet(), "creditorAddress")

    /**
     * The nullable adapters hand a JSON null back as a Kotlin null instead of throwing, which is
     * why the optional properties are read through them.
     */
    private val nullableInstructedAmountAdapter: JsonAdapter<InstructedAmount?> =
        moshi.adapter(InstructedAmount::class.java, emptySet(), "instructedAmount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentServiceKind")

    /**
     * javaObjectType asks for the boxed Integer, so that a null can be carried; the same applies
     * to the Float adapter below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "info")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "amount")

    /**
     * The capacity of 45 equals the length of the result,
     * "GeneratedJsonAdapter(PaymentSlipRequestModel)".
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("PaymentSlipRequestModel")
            append(')')
        }

    /**
     * Every value starts as null and is filled only when its key is read, so after the loop a null
     * required value means either that the key was absent or that the key appeared and the throw
     * below fired. A key that appears twice is read twice, and the later value wins.
     */
    override fun fromJson(reader: JsonReader): PaymentSlipRequestModel {
        var creditorAccount: String? = null
        var creditorAddress: Address? = null
        var creditorName: String? = null
        var creditorReference: String? = null
        var creditorReferenceModel: String? = null
        var debtorAccount: String? = null
        var debtorAddress: Address? = null
        var debtorName: String? = null
        var debtorReference: String? = null
        var debtorReferenceModel: String? = null
        var instructedAmount: InstructedAmount? = null
        var instructionId: String? = null
        var instrumentCode: String? = null
        var kind: String? = null
        var paymentDescription: String? = null
        var purposeCode: String? = null
        var urgency: String? = null
        var valueDate: String? = null
        var paymentServiceKind: String? = null
        var paymentDetails: String? = null
        var endToEndId: String? = null
        var mcc: String? = null
        var info: Int? = null
        var amount: Float? = null
        // Cleared bits mark optional parameters that were present in the JSON
        var mask0 = -1
        // In mask0, bits 18 to 22 stand for paymentServiceKind, paymentDetails, endToEndId, mcc
        // and info, in that order.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their whole values, including nested objects, are skipped,
                    // so extra fields in the JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key whose value is JSON null fails right away with
                    // unexpectedNull, naming both the Kotlin property and the JSON key.
                    creditorAccount =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creditorAccount", "creditor-account", reader)
                }
                1 -> {
                    creditorAddress =
                        addressAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creditorAddress", "creditor-address", reader)
                }
                2 -> {
                    creditorName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creditorName", "creditor-name", reader)
                }
                3 -> {
                    creditorReference =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creditorReference", "creditor-reference", reader)
                }
                4 -> {
                    creditorReferenceModel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creditorReferenceModel", "creditor-reference-model", reader)
                }
                5 -> {
                    debtorAccount =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debtorAccount", "debtor-account", reader)
                }
                6 -> {
                    debtorAddress =
                        addressAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debtorAddress", "debtor-address", reader)
                }
                7 -> {
                    debtorName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debtorName", "debtor-name", reader)
                }
                8 -> {
                    debtorReference =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debtorReference", "debtor-reference", reader)
                }
                9 -> {
                    debtorReferenceModel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debtorReferenceModel", "debtor-reference-model", reader)
                }
                10 -> {
                    // instructedAmount accepts null and clears no bit, so it is always passed
                    // through as read, null if absent.
                    instructedAmount = nullableInstructedAmountAdapter.fromJson(reader)
                }
                11 -> {
                    instructionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instructionId", "instruction-id", reader)
                }
                12 -> {
                    instrumentCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instrumentCode", "instrument-code", reader)
                }
                13 -> {
                    kind =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("kind", "kind", reader)
                }
                14 -> {
                    paymentDescription =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentDescription", "payment-description", reader)
                }
                15 -> {
                    purposeCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("purposeCode", "purpose-code", reader)
                }
                16 -> {
                    urgency =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("urgency", "urgency", reader)
                }
                17 -> {
                    valueDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("valueDate", "value-date", reader)
                }
                18 -> {
                    paymentServiceKind = nullableStringAdapter.fromJson(reader)
                    // This clears bit 18. It happens even when the value is JSON null, so an
                    // explicit null is passed on as null rather than being replaced by the
                    // default.
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    paymentDetails = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    endToEndId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    mcc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    info = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    amount = nullableFloatAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace. The presence checks run only after the whole
        // object has been read.
        reader.endObject()
        // 0xFF83FFFF is all ones with bits 18 to 22 cleared, which is what mask0 becomes once all
        // five tracked optional keys have been seen. For example, if "mcc" is missing, bit 21
        // stays set and mask0 is 0xFFA3FFFF, so the reflective branch runs.
        return if (mask0 == 0xFF83FFFF.toInt()) {
            // An absent required key is reported here with missingProperty, after parsing, and not
            // inside the loop.
            PaymentSlipRequestModel(
                creditorAccount = creditorAccount ?: throw Util.missingProperty("creditorAccount", "creditor-account", reader),
                creditorAddress = creditorAddress ?: throw Util.missingProperty("creditorAddress", "creditor-address", reader),
                creditorName = creditorName ?: throw Util.missingProperty("creditorName", "creditor-name", reader),
                creditorReference = creditorReference ?: throw Util.missingProperty("creditorReference", "creditor-reference", reader),
                creditorReferenceModel = creditorReferenceModel ?: throw Util.missingProperty("creditorReferenceModel", "creditor-reference-model", reader),
                debtorAccount = debtorAccount ?: throw Util.missingProperty("debtorAccount", "debtor-account", reader),
                debtorAddress = debtorAddress ?: throw Util.missingProperty("debtorAddress", "debtor-address", reader),
                debtorName = debtorName ?: throw Util.missingProperty("debtorName", "debtor-name", reader),
                debtorReference = debtorReference ?: throw Util.missingProperty("debtorReference", "debtor-reference", reader),
                debtorReferenceModel = debtorReferenceModel ?: throw Util.missingProperty("debtorReferenceModel", "debtor-reference-model", reader),
                instructedAmount = instructedAmount,
                instructionId = instructionId ?: throw Util.missingProperty("instructionId", "instruction-id", reader),
                instrumentCode = instrumentCode ?: throw Util.missingProperty("instrumentCode", "instrument-code", reader),
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                paymentDescription = paymentDescription ?: throw Util.missingProperty("paymentDescription", "payment-description", reader),
                purposeCode = purposeCode ?: throw Util.missingProperty("purposeCode", "purpose-code", reader),
                urgency = urgency ?: throw Util.missingProperty("urgency", "urgency", reader),
                valueDate = valueDate ?: throw Util.missingProperty("valueDate", "value-date", reader),
                paymentServiceKind = paymentServiceKind,
                paymentDetails = paymentDetails,
                endToEndId = endToEndId,
                mcc = mcc,
                info = info,
                amount = amount,
            )
        } else {
            // Some optional parameters were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<PaymentSlipRequestModel> =
                this.constructorRef ?:
                PaymentSlipRequestModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Address::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Address::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    InstructedAmount::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments must follow the parameter types listed above exactly. mask0 tells the
            // synthetic constructor which parameters to replace with their defaults, and the
            // trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot. With "mcc" absent, for
            // example, mcc is passed as null and its bit is set, so the default is used in its
            // place.
            localConstructor.newInstance(
                creditorAccount ?: throw Util.missingProperty("creditorAccount", "creditor-account", reader),
                creditorAddress ?: throw Util.missingProperty("creditorAddress", "creditor-address", reader),
                creditorName ?: throw Util.missingProperty("creditorName", "creditor-name", reader),
                creditorReference ?: throw Util.missingProperty("creditorReference", "creditor-reference", reader),
                creditorReferenceModel ?: throw Util.missingProperty("creditorReferenceModel", "creditor-reference-model", reader),
                debtorAccount ?: throw Util.missingProperty("debtorAccount", "debtor-account", reader),
                debtorAddress ?: throw Util.missingProperty("debtorAddress", "debtor-address", reader),
                debtorName ?: throw Util.missingProperty("debtorName", "debtor-name", reader),
                debtorReference ?: throw Util.missingProperty("debtorReference", "debtor-reference", reader),
                debtorReferenceModel ?: throw Util.missingProperty("debtorReferenceModel", "debtor-reference-model", reader),
                instructedAmount,
                instructionId ?: throw Util.missingProperty("instructionId", "instruction-id", reader),
                instrumentCode ?: throw Util.missingProperty("instrumentCode", "instrument-code", reader),
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                paymentDescription ?: throw Util.missingProperty("paymentDescription", "payment-description", reader),
                purposeCode ?: throw Util.missingProperty("purposeCode", "purpose-code", reader),
                urgency ?: throw Util.missingProperty("urgency", "urgency", reader),
                valueDate ?: throw Util.missingProperty("valueDate", "value-date", reader),
                paymentServiceKind,
                paymentDetails,
                endToEndId,
                mcc,
                info,
                amount,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the same hyphenated key that fromJson reads, so output produced
     * here can be parsed back by fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        model: PaymentSlipRequestModel?,
    ) {
        // A null model is rejected, so a caller that needs to write null must use nullSafe() on
        // this adapter.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, which is not required for reading but
        // keeps the output stable.
        writer.beginObject()
        writer.name("creditor-account")
        stringAdapter.toJson(writer, model.creditorAccount)
        writer.name("creditor-address")
        addressAdapter.toJson(writer, model.creditorAddress)
        writer.name("creditor-name")
        stringAdapter.toJson(writer, model.creditorName)
        writer.name("creditor-reference")
        stringAdapter.toJson(writer, model.creditorReference)
        writer.name("creditor-reference-model")
        stringAdapter.toJson(writer, model.creditorReferenceModel)
        writer.name("debtor-account")
        stringAdapter.toJson(writer, model.debtorAccount)
        writer.name("debtor-address")
        addressAdapter.toJson(writer, model.debtorAddress)
        writer.name("debtor-name")
        stringAdapter.toJson(writer, model.debtorName)
        writer.name("debtor-reference")
        stringAdapter.toJson(writer, model.debtorReference)
        writer.name("debtor-reference-model")
        stringAdapter.toJson(writer, model.debtorReferenceModel)
        writer.name("instructed-amount")
        nullableInstructedAmountAdapter.toJson(writer, model.instructedAmount)
        writer.name("instruction-id")
        stringAdapter.toJson(writer, model.instructionId)
        writer.name("instrument-code")
        stringAdapter.toJson(writer, model.instrumentCode)
        writer.name("kind")
        stringAdapter.toJson(writer, model.kind)
        writer.name("payment-description")
        stringAdapter.toJson(writer, model.paymentDescription)
        writer.name("purpose-code")
        stringAdapter.toJson(writer, model.purposeCode)
        writer.name("urgency")
        stringAdapter.toJson(writer, model.urgency)
        writer.name("value-date")
        stringAdapter.toJson(writer, model.valueDate)
        writer.name("payment-service-kind")
        // Optional values go through the nullable adapters. Whether a null value appears as "key":
        // null or is left out depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, model.paymentServiceKind)
        writer.name("payment-details")
        nullableStringAdapter.toJson(writer, model.paymentDetails)
        writer.name("end-to-end-id")
        nullableStringAdapter.toJson(writer, model.endToEndId)
        writer.name("mcc")
        nullableStringAdapter.toJson(writer, model.mcc)
        writer.name("info")
        nullableIntAdapter.toJson(writer, model.info)
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, model.amount)
        // Closes the object opened by beginObject. Every name written above has been given a value
        // by this point, so the writer is in a valid state.
        writer.endObject()
    }
}
