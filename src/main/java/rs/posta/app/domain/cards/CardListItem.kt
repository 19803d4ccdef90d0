/*
 * Holds one card's list fields and carries them in a Parcel. writeToParcel writes the six values
 * in the same order that Creator reads them back.
 */
package rs.posta.app.domain.cards

import android.os.Parcel
import android.os.Parcelable

class CardListItem(
  var synonym: String,
  val cardNumber: String,
  val cardAccount: String,
  val dateExpiration: String,
  var isPrimary: Boolean = false,
  var productCode: String
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(synonym)
    out.writeString(cardNumber)
    out.writeString(cardAccount)
    out.writeString(dateExpiration)
    // isPrimary is sent as the int 1 or 0, and Creator turns it back into a Boolean with readInt()
    // != 0.
    out.writeInt(if (isPrimary) 1 else 0)
    out.writeString(productCode)
  }

  class Creator : Parcelable.Creator<CardListItem> {
    /**
     * Arguments are read by position, so changing the write order without changing this read order
     * shifts every later field.
     */
    override fun createFromParcel(parcel: Parcel): CardListItem = CardListItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,  parcel.readInt() != 0, parcel.readString()!!)
    override fun newArray(size: Int): Array<CardListItem?> = arrayOfNulls<CardListItem>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CardListItem> = Creator()
  }
}
