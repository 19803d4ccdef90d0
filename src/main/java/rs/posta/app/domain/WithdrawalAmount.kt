/*
 * Wraps a single Float amount that Moshi reads from the amount key and that Android can pass
 * between components as a Parcelable.
 */
package rs.posta.app.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawalAmount(
  @Json(name = "amount") val amount: Float
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(amount)
    }

    class Creator : Parcelable.Creator<WithdrawalAmount> {
        /**
         * Reads back the single float that writeToParcel wrote, so both sides must stay exactly
         * one value long.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalAmount(parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<WithdrawalAmount>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalAmount> = Creator()
    }
}
