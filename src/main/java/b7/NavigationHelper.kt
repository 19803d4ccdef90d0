package b7

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of an activity's host. The main container holds one host per tab, so
 * the selected one (the primary navigation fragment) answers for it.
 */
object NavigationHelper {

    fun findNavController(activity: Activity, hostId: Int): NavController {
        val fragments = (activity as FragmentActivity).supportFragmentManager
        val host = fragments.primaryNavigationFragment as? NavHostFragment
            ?: fragments.findFragmentById(hostId) as NavHostFragment
        return host.navController
    }
}
