/*
 * Carries a transaction's display fields between Android components as a Parcelable; writeToParcel
 * and the private parcel constructor must handle the fields in the same order and with the same
 * types.
 */
package rs.posta.app.domain.transactions

import android.os.Parcel
import android.os.Parcelable

class TransactionItem(
    val message: String,
    val transactionId: String,
    val timeAndStatus: String,
    val currency: String,
    val amount: Float): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings and then one float; reordering these without changing the constructor
     * would put values in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeString(transactionId)
        out.writeString(timeAndStatus)
        out.writeString(currency)
        out.writeFloat(amount)
    }

    class Creator : Parcelable.Creator<TransactionItem> {
        override fun createFromParcel(parcel: Parcel): TransactionItem {
            return TransactionItem(parcel)
        }

        override fun newArray(size: Int): Array<TransactionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionItem> = Creator()
    }

    /**
     * A null string read from the parcel throws via !!, since every field is non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat()
    )
}
