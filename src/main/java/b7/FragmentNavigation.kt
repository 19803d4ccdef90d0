package b7

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of the graph that holds a fragment.
 */
object FragmentNavigation {

    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    fun findNavController(fragment: Fragment): NavController = navController(fragment)

    fun find(fragment: Fragment): NavController = navController(fragment)
}
