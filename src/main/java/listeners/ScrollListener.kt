package listeners

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import rs.posta.app.core.events.ScrollBottomReachedEvent

/**
 * Tells the lists inside a scrolling screen that its bottom was reached, so they load their next page.
 */
class ScrollListener(private val fragment: Fragment) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (fragment.isAdded && scrollY > oldScrollY && !view.canScrollVertically(1)) {
            EventBus.getDefault().post(ScrollBottomReachedEvent())
        }
    }
}
