package b7

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Follows a screen's action to the phone-number screen, in the graph that holds the screen
 * (whichever activity hosts it).
 */
object GenerateOtpNavigation {

    fun navigate(fragment: Fragment, activity: Activity, actionId: Int) {
        NavHostFragment.findNavController(fragment).navigate(actionId)
    }
}
