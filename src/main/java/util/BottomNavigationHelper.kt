package util

import android.content.res.ColorStateList
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import rs.fenlevik.pttandroidapp.R

/**
 * The main container's bottom navigation: one NavHostFragment per tab in R.id.mainNavFragment.
 */
object BottomNavigationHelper {

    fun setItemColor(color: Int, bottomNavigationView: BottomNavigationView) {
        bottomNavigationView.itemTextColor = ColorStateList.valueOf(color)
    }

    /**
     * The tab's host under its tag: the one the fragment manager holds, else a new one added for the graph,
     * detached (its graph set, no view) until its tab is selected. The hosts share the container view, whose
     * NavController a host's view sets and clears: only the selected host has a view.
     */
    fun obtainNavHostFragment(fragmentManager: FragmentManager, fragmentTag: String, navGraphId: Int): NavHostFragment {
        (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(R.id.mainNavFragment, navHostFragment, fragmentTag)
            .detach(navHostFragment)
            .commitNow()
        return navHostFragment
    }

    /** Shows the selected tab's host above the others. */
    fun bindSelectedFragment(bottomNavigationView: BottomNavigationView, navHostFragment: NavHostFragment) {
        navHostFragment.view?.bringToFront()
    }
}
