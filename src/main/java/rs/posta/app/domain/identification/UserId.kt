/*
 * Holds one user's identity record: name, email, postal address, identity-document details and a
 * security-question answer, all as strings except a boolean document status. The @Json names map
 * each property to its JSON key. Parcelable support lets the record be passed between Android
 * components. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order. Any property a caller leaves out of the constructor gets the empty-string or false
 * default.
 */
package rs.posta.app.domain.identification

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this class through the generated UserIdJsonAdapter
 * rather than by reflection over its fields.
 */
@JsonClass(generateAdapter = true)
data class UserId(
        @Json(name = "first_name")
        var firstName: String? = "",
        @Json(name = "last_name")
        var lastName: String? = "",
        @Json(name = "email")
        var email: String = "",
        @Json(name = "identification_number")
        val identificationNumber: String? = "",
        @Json(name = "identification_number_kind")
        val identificationNumberKind: String? = "",
        @Json(name = "address_street_address")
        var addressStreet: String? = "",
        @Json(name = "address_place")
        var addressPlace: String? = "",
        @Json(name = "address_postal_code")
        var postalCode: String? = "",
        @Json(name = "address_country")
        var country: String? = "",
        @Json(name = "document_number")
        val documentNumber: String? = "",
        @Json(name = "document_kind")
        val documentKind: String = "",
        @Json(name = "document_status")
        val documentStatus: Boolean = false,
        @Json(name = "document_issuing_date")
        val documentIssuingDate: String? = "",
        @Json(name = "document_valid_until_date")
        val docValidUntilDate: String? = "",
        @Json(name = "document_issuing_authority")
        val issuingAuthority: String? = "",
        @Json(name = "document_issuing_place")
        val issuingPlace: String? = "",
        @Json(name = "security_question_answer")
        val securityAnswer: String = ""
) : Parcelable {

        /**
         * Writes the 17 fields in declaration order, and createFromParcel reads them back in that
         * same order. A field added, removed or reordered here must change there too, or every
         * later value lands in the wrong property.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeString(email)
                parcel.writeString(identificationNumber)
                parcel.writeString(identificationNumberKind)
                parcel.writeString(addressStreet)
                parcel.writeString(addressPlace)
                parcel.writeString(postalCode)
                parcel.writeString(country)
                parcel.writeString(documentNumber)
                parcel.writeString(documentKind)
                // A Parcel has no boolean slot here, so true is written as 1 and false as 0; the
                // reader maps any nonzero int back to true.
                parcel.writeInt(if (documentStatus) 1 else 0)
                parcel.writeString(documentIssuingDate)
                parcel.writeString(docValidUntilDate)
                parcel.writeString(issuingAuthority)
                parcel.writeString(issuingPlace)
                parcel.writeString(securityAnswer)
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up a static CREATOR field on Parcelable classes, and naming the companion
         * CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<UserId> {
                override fun createFromParcel(parcel: Parcel): UserId {
                        // The arguments are positional and follow writeToParcel's order. The !! on
                        // email, documentKind and securityAnswer matches their non-null types;
                        // those values were written from non-null properties.
                        return UserId(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()!!,
                                parcel.readInt() != 0,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()!!)
                }

                /**
                 * Returns an all-null array of the requested size for Android to fill.
                 */
                override fun newArray(size: Int): Array<UserId?> {
                        return arrayOfNulls(size)
                }
        }
}
