package listeners

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * A touch on a screen's control: the index tells the uses apart; 2 closes the activity when the
 * touch ends.
 */
class TouchListener(private val index: Int, private val activity: Activity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (index == 2 && event.action == MotionEvent.ACTION_UP) activity.finish()
        return index == 2
    }
}
