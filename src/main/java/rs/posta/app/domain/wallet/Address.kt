package rs.posta.app.domain.wallet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Postal address of a payment party; any part may be missing. PaymentSlipRequestModel parcels it
 * inline, through writeToParcel and CREATOR.
 */
data class Address(
    @Json(name = "address-line") val addressLine: String? = null,
    val locality: String? = null,
    val country: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine)
        parcel.writeString(locality)
        parcel.writeString(country)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel) = Address(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }
}
