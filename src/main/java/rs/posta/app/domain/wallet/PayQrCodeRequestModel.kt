/*
 * Request model for paying a QR code, carrying eight string fields that serialize to hyphenated
 * JSON keys and can also pass between Android components as a Parcelable. writeToParcel and the
 * nested Creator must handle the fields in the same constructor order, because a Parcel stores
 * values by position, not by name.
 */
package rs.posta.app.domain.wallet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayQrCodeRequestModel(
        @Json(name = "instruction-id") val instructionId: String,
        @Json(name = "sender") val sender: String,
        @Json(name = "description") val description: String,

        @Json(name = "amount") val amount: String,

        @Json(name = "recipient") val recipient: String,
        @Json(name = "recipient-account") val recipientAccount: String,
        @Json(name = "model") val model: String,
        @Json(name = "ref-number") val refNumber: String,
): Parcelable {

        /**
         * Write order must stay identical to the read order in createFromParcel; inserting or
         * reordering one field would shift every later value into the wrong property.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(instructionId)
                parcel.writeString(sender)
                parcel.writeString(description)
                parcel.writeString(amount)
                parcel.writeString(recipient)
                parcel.writeString(recipientAccount)
                parcel.writeString(model)
                parcel.writeString(refNumber)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<PayQrCodeRequestModel> {
                override fun createFromParcel(parcel: Parcel): PayQrCodeRequestModel {
                        // Each readString() is asserted non-null, so a parcel that runs short or
                        // holds a null string throws NullPointerException instead of building a
                        // partial model.
                        return PayQrCodeRequestModel(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PayQrCodeRequestModel?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PayQrCodeRequestModel> = Creator()
        }


}
