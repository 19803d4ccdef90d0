package b7

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object ProgressUtils {

    fun setColorScheme(refreshLayout: SwipeRefreshLayout, colorRes: Int) {
        refreshLayout.setColorSchemeResources(colorRes)
    }
}
