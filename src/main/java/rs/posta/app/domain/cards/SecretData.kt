/*
 * Holds a card number, an optional cvv2 and an expiry date. It is read from JSON with hyphenated
 * keys and passed between Android components as a Parcelable. The parcel is written and read field
 * by field in the same order.
 */
package rs.posta.app.domain.cards

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecretData(
        @field:Json(name = "card-number")
        val cardNumber: String,
        @Json(name = "cvv2")
        var cvv2: String?,
        @field:Json(name = "expiry-date")
        val expiryDate: String
): Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * The write order must match the reads in createFromParcel; swapping two writes would
         * silently swap values on the receiving side.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardNumber)
                out.writeString(cvv2)
                out.writeString(expiryDate)
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SecretData> {
                        // Reads in the same order as writeToParcel. A null for cardNumber or
                        // expiryDate fails the non-null cast with an exception, while cvv2 may be
                        // null.
                        override fun createFromParcel(parcel: Parcel): SecretData {
                                return SecretData(
                                    parcel.readString() as String,
                                    parcel.readString(),
                                    parcel.readString() as String
                                )
                        }

                        override fun newArray(size: Int): Array<SecretData?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
