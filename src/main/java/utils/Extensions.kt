package utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.EditText
import b7.ProgressUtils
import b7.ToastUtils

fun Context.showToast(message: String?) {
    ToastUtils.showToast(this, message)
}

fun View.showProgress() = ProgressUtils.show(this)

fun View.hideProgress() = ProgressUtils.hide(this)

/** The device's id, which names a payment request of this device. */
@SuppressLint("HardwareIds")
fun Context.getDeviceId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

fun EditText.formatAmountInput() = ProgressUtils.setupAmountInput(this)
