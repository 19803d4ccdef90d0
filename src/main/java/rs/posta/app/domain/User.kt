/*
 * Holds a user's account credentials, contact details and postal address. Moshi maps it to JSON
 * with snake_case keys, and Android passes it between components as a Parcelable whose write and
 * read sides must keep the same field order.
 */
package rs.posta.app.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    var username: String? = "",
    var password: String = "",
    @Json(name = "customer_number")
    var customerNumber: String = "",
    @Json(name = "phone_number")
    var phoneNumber: String = "",
    @Json(name = "first_name")
    var firstName: String = "",
    @Json(name = "last_name")
    var lastName: String = "",
    @Json(name = "email")
    var email: String = "",
    @Json(name = "address_street_address")
    var addressStreet: String? = "",
    @Json(name = "address_place")
    var addressPlace: String? = "",
    @Json(name = "address_postal_code")
    var postalCode: String? = "",
    @Json(name = "address_country")
    var country: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes all eleven fields in constructor order. The Creator reads them back by position, so
     * adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(username)
        writeString(password)
        writeString(customerNumber)
        writeString(phoneNumber)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeString(addressStreet)
        writeString(addressPlace)
        writeString(postalCode)
        writeString(country)
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The six non-nullable fields are read with !!, while username and the four address
            // fields may come back null.
            User(
                readString(), readString()!!, readString()!!, readString()!!,
                readString()!!, readString()!!, readString()!!, readString(),
                readString(), readString(), readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
