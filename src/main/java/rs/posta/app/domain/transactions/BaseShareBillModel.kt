package rs.posta.app.domain.transactions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a shared bill: the amount that falls to one person. Rows travel in fragment arguments,
 * so they are Parcelable; a subclass that is not itself @Parcelize parcels only the amount.
 */
@Parcelize
open class BaseShareBillModel(open val amount: Float) : Parcelable
