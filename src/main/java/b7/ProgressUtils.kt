package b7

import android.view.View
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

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}
