package util

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

object NavigationUtils {

    /** While the fragment is shown, the back press follows actionId (from a finished payment on, not back into it). */
    fun navigate(fragment: Fragment, activity: FragmentActivity, actionId: Int) {
        activity.onBackPressedDispatcher.addCallback(fragment, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavHostFragment.findNavController(fragment).navigate(actionId)
            }
        })
    }
}
