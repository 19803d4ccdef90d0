/*
 * Parcels a bottom sheet action by hand so it can travel in a fragment's arguments.
 */
package bottomsheet

import android.os.Parcel
import android.os.Parcelable

/** An action of a bottom sheet: its title and icon. */
data class BottomActionItem(val title: String, val iconRes: Int) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the title, then the icon. createFromParcel must read them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(iconRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomActionItem> {
            // A null title read back from the parcel becomes empty text.
            override fun createFromParcel(parcel: Parcel) = BottomActionItem(parcel.readString().orEmpty(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<BottomActionItem>(size)
        }
    }
}
