/*
 * Holds one family request record, built from JSON by a Moshi-generated adapter, and passes it
 * between Android components as a Parcelable. The writeToParcel method and
 * CREATOR.createFromParcel must stay in step, because the reader takes values in exactly the order
 * they were written. Adding, removing or reordering a property means changing both sides together.
 */
package rs.posta.app.domain.family

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The defaults of -1 and an empty string apply only when the argument is left out; an explicit
 * null still gives null.
 */
@JsonClass(generateAdapter=true) data class FamilyRequestModel(
    val can_blocked: Int? = -1,
    val editable: Int?,
    val fwr_blocked: Int,
    val fwr_deleted: Int,
    val fwr_id: Int,
    val fwr_receiver: String,
    val fwr_receiver_alias: String,
    val fwr_receiver_exists: Int?,
    val fwr_receiver_msisdn: String?,
    val fwr_receiver_username: String?,
    val fwr_response_time: String?,
    val fwr_sender_alias: String,
    val fwr_sender_first_name: String,
    val fwr_sender_last_name: String,
    val fwr_sender_username: String,
    val fwr_status: Int,
    val fwr_time: String,
    val view_username: String? = ""
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        can_blocked?.let {
            parcel.writeInt(1)
            parcel.writeInt(can_blocked)
        }?: parcel.writeInt(0)

        editable?.let {
            parcel.writeInt(1)
            parcel.writeInt(editable)
        }?: parcel.writeInt(0)

        // Non-null ints are written bare, with no presence flag, so the reader takes them with a
        // single readInt.
        parcel.writeInt(fwr_blocked)
        parcel.writeInt(fwr_deleted)
        parcel.writeInt(fwr_id)
        parcel.writeString(fwr_receiver)
        parcel.writeString(fwr_receiver_alias)
        fwr_receiver_exists?.let {
            parcel.writeInt(1)
            parcel.writeInt(fwr_receiver_exists)
        }?: parcel.writeInt(0)
        // The writeString method accepts null, so nullable strings need no separate flag.
        parcel.writeString(fwr_receiver_msisdn)
        parcel.writeString(fwr_receiver_username)
        parcel.writeString(fwr_response_time)
        parcel.writeString(fwr_sender_alias)
        parcel.writeString(fwr_sender_first_name)
        parcel.writeString(fwr_sender_last_name)
        parcel.writeString(fwr_sender_username)
        parcel.writeInt(fwr_status)
        parcel.writeString(fwr_time)
        parcel.writeString(view_username)
    }

    override fun describeContents(): Int {
        // Zero declares no special contents such as file descriptors.
        return 0
    }

    companion object{

        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyRequestModel> {
            override fun createFromParcel(parcel: Parcel): FamilyRequestModel {
                // Each nullable int reads its flag first. For example, a written 1 then 5 yields
                // 5, while a lone 0 yields null and the next read moves on to the following field.
                // The !! on a non-null property throws if the parcel holds null there.
                return FamilyRequestModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            // Parcelable arrays start filled with nulls.
            override fun newArray(size: Int): Array<FamilyRequestModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
