package base

import android.app.Activity
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import rs.posta.app.core.events.SessionExpired

/**
 * Ends the session when it fires: the expiry is posted sticky, because the activity that started
 * the timer is stopped and unregistered then, and gets the event when it starts again.
 */
class SessionTimeoutTask(private val activity: Activity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread { EventBus.getDefault().postSticky(SessionExpired()) }
    }
}
