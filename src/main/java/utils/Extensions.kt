/*
 * Shortcuts on Context, View and EditText that pass toasts, progress and amount input to the b7
 * helpers.
 */
package utils

import android.content.Context
import android.view.View
import android.widget.EditText
import b7.ProgressUtils
import b7.ToastUtils

fun Context.showToast(message: String?) {
    ToastUtils.showToast(this, message)
}

fun View.showProgress() = ProgressUtils.show(this)

fun View.hideProgress() = ProgressUtils.hide(this)

fun EditText.formatAmountInput() = ProgressUtils.setupAmountInput(this)
