package b7

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object ProgressUtils {

    fun setColorScheme(refreshLayout: SwipeRefreshLayout, colorRes: Int) {
        refreshLayout.setColorSchemeResources(colorRes)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun hideKeyboard(view: View) {
        val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.show() = ProgressUtils.show(this)

fun View.hide() = ProgressUtils.hide(this)
