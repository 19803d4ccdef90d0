package b7

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.navigation.NavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Device pixels of a size in dp. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Context.toast(message: String?) = ToastUtils.showToast(this, message)

fun SwipeRefreshLayout.setRefreshColor(colorRes: Int) = setColorSchemeResources(colorRes)

/** The navigation controller of the activity's host (the selected tab's, in the main container). */
fun Activity.findNavController(hostId: Int): NavController = NavigationHelper.findNavController(this, hostId)
