package utils

import android.content.Context
import b7.ToastUtils

fun Context.showToast(message: String?) {
    ToastUtils.showToast(this, message)
}
