/*
 * Carries one payment slip request, mapped to and from JSON by a Moshi-generated adapter using the
 * hyphenated names, and passed between Android components as a Parcelable. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so any added, removed
 * or reordered property must change both places together. Nullable non-string values are preceded
 * by an int flag, 1 for present and 0 for null, while nullable strings rely on writeString storing
 * null directly.
 */
package rs.posta.app.domain.wallet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import rs.posta.app.domain.InstructedAmount

/**
 * When a JSON input omits an optional field, Moshi fills it from the default below, so a missing
 * "mcc" becomes an empty string; info has no Json annotation and is matched by its property name.
 */
@JsonClass(generateAdapter = true)
data class PaymentSlipRequestModel(

    @Json(name = "creditor-account")
    val creditorAccount: String,
    @Json(name = "creditor-address")
    val creditorAddress: Address,
    @Json(name = "creditor-name")
    val creditorName: String,
    @Json(name = "creditor-reference")
    val creditorReference: String,
    @Json(name = "creditor-reference-model")
    val creditorReferenceModel: String,
    @Json(name = "debtor-account")
    val debtorAccount: String,
    @Json(name = "debtor-address")
    val debtorAddress: Address,
    @Json(name = "debtor-name")
    val debtorName: String,
    @Json(name = "debtor-reference")
    val debtorReference: String,
    @Json(name = "debtor-reference-model")
    val debtorReferenceModel: String,
    @Json(name = "instructed-amount")
    val instructedAmount: InstructedAmount?,
    @Json(name = "instruction-id")
    val instructionId: String,
    @Json(name = "instrument-code")
    val instrumentCode: String,
    @Json(name = "kind")
    val kind: String,
    @Json(name = "payment-description")
    val paymentDescription: String,
    @Json(name = "purpose-code")
    val purposeCode: String,
    @Json(name = "urgency")
    val urgency: String,
    @Json(name = "value-date")
    val valueDate: String,
    @Json(name = "payment-service-kind")
    val paymentServiceKind: String? = "",
    @Json(name = "payment-details")
    val paymentDetails: String? = "",
    @Json(name = "end-to-end-id")
    val endToEndId: String? = "",
    @Json(name = "mcc")
    val mcc: String? = "",
    var info: Int? = -1,
    @Json(name = "amount")
    val amount: Float?,
) : Parcelable {
    // Each non-null String is read with a not-null assertion, so a null in one of those slots
    // throws here. Defaults are not applied on this path: a paymentDetails written as null comes
    // back null, not empty.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Address.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Address.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<InstructedAmount>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(creditorAccount)
        creditorAddress.writeToParcel(parcel, flags)
        parcel.writeString(creditorName)
        parcel.writeString(creditorReference)
        parcel.writeString(creditorReferenceModel)
        parcel.writeString(debtorAccount)
        debtorAddress.writeToParcel(parcel, flags)
        parcel.writeString(debtorName)
        parcel.writeString(debtorReference)
        parcel.writeString(debtorReferenceModel)
        // A null instructedAmount writes only the 0 flag, and the constructor then reads no
        // InstructedAmount; otherwise 1 is followed by the object's own fields.
        instructedAmount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(instructionId)
        parcel.writeString(instrumentCode)
        parcel.writeString(kind)
        parcel.writeString(paymentDescription)
        parcel.writeString(purposeCode)
        parcel.writeString(urgency)
        parcel.writeString(valueDate)
        parcel.writeString(paymentServiceKind)
        parcel.writeString(paymentDetails)
        parcel.writeString(endToEndId)
        parcel.writeString(mcc)
        // The default info of -1 writes 1 then -1; a null info writes just 0, so the reader
        // returns null without consuming another int.
        info?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        amount?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    // Zero tells Android the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The name CREATOR lets the platform find this object when rebuilding the class from a Parcel.
    companion object CREATOR : Parcelable.Creator<PaymentSlipRequestModel> {
        override fun createFromParcel(parcel: Parcel): PaymentSlipRequestModel {
            return PaymentSlipRequestModel(parcel)
        }

        /**
         * Slots start null and are filled as each element is read.
         */
        override fun newArray(size: Int): Array<PaymentSlipRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
