package common

import android.view.View

/** The fields of a payment slip: a tapped field hands its text on (to be copied). */
interface ContactPermissionListener {

    fun bindSlipField(view: View, text: String?)
}
