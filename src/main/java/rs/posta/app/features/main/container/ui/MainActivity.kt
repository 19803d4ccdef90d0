package rs.posta.app.features.main.container.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.j1_2
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import base.SessionTimeoutTask
import com.google.firebase.messaging.FirebaseMessaging
import component.ScreenComponent
import databinding.ActivityMainBinding
import g2.z_2
import java.util.Locale
import java.util.Timer
import m4.b0_2
import m4.q_2
import m4.w_2
import network.NetworkMonitor
import o.t_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.ChangeBottomTab
import rs.posta.app.core.events.FamilyFeatureStatus
import rs.posta.app.core.events.SessionExpired
import rs.posta.app.core.events.ShowHideNavigationItem
import rs.posta.app.core.models.UserIdentity
import rs.posta.app.features.welcome.ui.WelcomeActivity
import storage.PreferencesManager
import util.ActivityUtils
import util.BottomNavigationHelper

class MainActivity : BaseActivity(), ScreenComponent {
    //region variables
    private lateinit var binding: ActivityMainBinding
    /**
     * registerForActivityResult must be called before the activity is created, so it is done in a
     * field initializer. The result is ignored.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}
    private var navControllerLiveData: MutableLiveData<q_2>? = null
    private var timer: Timer? = null
    /**
     * 180000 ms is 3 minutes. The timer starts in onStop and is cancelled in onStart, so only time
     * spent in the background counts.
     */
    private val inactivityTimeoutMillis = 180000L

    companion object {
        const val DEFAULT_INT = 0
    }
    //endregion

    //region eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(change: ChangeBottomTab) {
        binding.bottomNavigation.selectedItemId = R.id.wallet_nav
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideFamily(vis: ShowHideNavigationItem) {
        // vis.index is a menu position; getItem throws for an index outside the menu.
        binding.bottomNavigation.menu.getItem(vis.index).isVisible = vis.visibility
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNavigation(identity: UserIdentity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyFeatureStatus(status: FamilyFeatureStatus) {
        status.isActive
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sessionExpired(message: SessionExpired) {
        // The activity finishes before the welcome screen starts. A missing translation shows an
        // empty message.
        finish()
        ActivityUtils.showMessage(
            this,
            (preferences() as PreferencesManager).translatedText?.session_expired ?: ""
        )
        startActivity(Intent(this, WelcomeActivity::class.java))
    }
    //endregion

    /**
     * Called when the activity is starting. This is where most initialization should go.
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this
     * Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_main
        )

        setupBottomNavigation()

        NetworkMonitor.register(
            this,
            binding.root
        )
        // Any stored value other than "en_US", including the "sr_RS" default, selects Serbian.
        val language = (preferences() as PreferencesManager).prefs.getString(
            "lang",
            "sr_RS"
        )

        if (language == "en_US")
            ActivityUtils.setLocale(
                this,
                Locale.ENGLISH
            )
        else
            ActivityUtils.setLocale(
                this,
                Locale("sr")
            )

        // Titles are set by position 0, 1 and 2, which must match the menu order. A missing
        // translation falls back to the bundled string.
        binding.bottomNavigation.menu.getItem(0).title =
            (preferences() as PreferencesManager).translatedText?.post_menu_title
                ?: resources.getString(R.string.post_menu_title)


        binding.bottomNavigation.menu.getItem(1).title =
            (preferences() as PreferencesManager).translatedText?.wallet_menu_title
                ?: resources.getString(R.string.wallet_menu_title)

        binding.bottomNavigation.menu.getItem(2).title =
            (preferences() as PreferencesManager).translatedText?.settings_header_title ?: resources.getString(
                R.string.settings_header_title
            )

        // POST_NOTIFICATIONS exists only from Android 13. The request is skipped when a rationale
        // should be shown, so someone who declined is not prompted again here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener { }
    }

    /**
     * onRestoreInstanceState is called when the activity is re-initialized after being previously destroyed.
     * @param savedInstanceState The state data which was passed in onSaveInstanceState(Bundle).
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs again after the view state, including the selected bottom item, has been restored,
        // so the attached host matches that selection.
        setupBottomNavigation()
    }

    /**
     * Called when the Activity is made visible. onStart and onStop register and un-register
     * this activity on the event bus; the inactivity timer started in onStop is cancelled here.
     */
    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Each stop creates a new Timer; the previous one is cancelled in onStart or onDestroy.
        timer = Timer().also {
            it.schedule(SessionTimeoutTask(this), inactivityTimeoutMillis)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        try {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // unregisterNetworkCallback throws if the callback was never registered, so failures
            // are only logged.
            connectivityManager.unregisterNetworkCallback(NetworkMonitor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region setup bottom navigation
    private fun setupBottomNavigation() {
        // get neccessary variables to setup bottom navigation correctly
        val bottomNavigationView = binding.bottomNavigation
        // A null tint list keeps the icons' own colors.
        bottomNavigationView.itemIconTintList = null
        val navGraphIds = listOf(
            R.navigation.posta_nav,
            R.navigation.wallet_nav,
            R.navigation.settings_nav
        )

        val fragmentManager = supportFragmentManager
        val intent = intent

        // Maps each graph id to its tag, "bottomNavigation#0" through "bottomNavigation#2", in
        // list order.
        val graphIdToTagMap = SparseArray<String>()

        val newNavControllerLiveData = MutableLiveData<q_2>()

        var firstFragmentGraphId = 0
        BottomNavigationHelper.setItemColor(
            bottomNavigationView.resources.getColor(R.color.dark),
            bottomNavigationView
        )

        // loop through navigation graph list and actually add fragments dynamically in correct order
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment = BottomNavigationHelper.obtainNavHostFragment(
                fragmentManager, fragmentTag, navGraphId
            )
            val graphId = navHostFragment.S().h().K

            // The graph at index 0 is the first tab, the one back navigation falls back to.
            if (index == DEFAULT_INT) {
                firstFragmentGraphId = graphId
            }

            graphIdToTagMap.put(graphId, fragmentTag)

            if (bottomNavigationView.selectedItemId == graphId) {
                newNavControllerLiveData.i(navHostFragment.S())
                BottomNavigationHelper.bindSelectedFragment(bottomNavigationView, navHostFragment)

                // attach the selected nav host; the first one also becomes the primary navigation fragment
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.b(
                    j1_2(
                        navHostFragment, 7
                    )
                )
                if (index == 0) fragmentTransaction.l(navHostFragment)

                fragmentTransaction.f()
            } else {
                fragmentManager.beginTransaction()
                    .g(navHostFragment)
                    .f()
            }
        }

        // These are captured by the listeners below and updated on every tab change.
        var selectedItemTag = graphIdToTagMap.get(bottomNavigationView.selectedItemId)
        val firstFragmentTag = graphIdToTagMap.get(firstFragmentGraphId)
        var isOnFirstFragment = selectedItemTag == firstFragmentTag

        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val newlySelectedItemTag = graphIdToTagMap.get(item.itemId)
            if (selectedItemTag != newlySelectedItemTag) {
                // Pop everything up to and including the first tab's entry before switching, so
                // stacks from different tabs never pile up.
                fragmentManager.popBackStack(
                    firstFragmentTag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag)
                val selectedNavHost = selectedFragment as? NavHostFragment
                val controller = selectedNavHost?.S()

                if (selectedNavHost != null && controller != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.b(j1_2(selectedNavHost, 7))
                    fragmentTransaction.l(selectedNavHost)
                    val firstFragment = fragmentManager.findFragmentByTag(firstFragmentTag)
                    if (firstFragment != null && firstFragment != selectedNavHost) fragmentTransaction.g(firstFragment)
                    fragmentTransaction.f()
                }

                selectedItemTag = newlySelectedItemTag
                isOnFirstFragment = selectedItemTag == firstFragmentTag
                newNavControllerLiveData.i(controller)
                true
            } else {
                // Returning false for the already selected tag leaves the selection and fragments
                // unchanged.
                false
            }
        }

        bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            val selectedFragment =
                fragmentManager.findFragmentByTag(graphIdToTagMap.get(item.itemId)) as? NavHostFragment
            selectedFragment?.S()?.o()
        }

        // This runs after the listeners are set, so changing selectedItemId here goes through the
        // selection listener and switches to the tab whose graph accepts the launch intent.
        navGraphIds.forEachIndexed { index, _ ->
            val fragmentTag = "bottomNavigation#$index"
            val fragment = BottomNavigationHelper.obtainNavHostFragment(
                fragmentManager, fragmentTag, navGraphIds[index]
            )
            if (fragment.S().j(intent) &&
                bottomNavigationView.selectedItemId != fragment.S().h().K
            )
                bottomNavigationView.selectedItemId = fragment.S().h().K
        }

        // If the first tab's back stack entry is gone while another tab is shown, select the first
        // tab again. This makes back from any other tab land on the first one.
        fragmentManager.addOnBackStackChangedListener {
            val isFirstFragmentOnBackStack = (0 until fragmentManager.backStackEntryCount).any {
                fragmentManager.getBackStackEntryAt(it).name == firstFragmentTag
            }
            if (!isOnFirstFragment && !isFirstFragmentOnBackStack) {
                bottomNavigationView.selectedItemId = firstFragmentGraphId
            }
        }

        // Replaced on every setup, so onSupportNavigateUp always reads the controller of the
        // latest setup.
        navControllerLiveData = newNavControllerLiveData
    }
    //endregion

    override fun onSupportNavigateUp(): Boolean {
        // With no selected controller yet, up is not handled.
        val navController = navControllerLiveData?.value ?: return false
        if (navController.g() == 1) {
            val activity = navController.b
            val extras = activity?.intent?.extras

            // The deep link ids extra marks an activity opened through a deep link. Without it,
            // the parent chain of the current destination is walked instead.
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                val currentDestination = navController.f()!!
                var id = currentDestination.K
                var parent = currentDestination.E

                // Climb parent by parent. The first parent whose O differs from the id just left
                // becomes the up target, and reaching the top without one returns false.
                while (parent != null) {
                    if (parent.O != id) {
                        val args = Bundle()
                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                            val currentGraph = navController.c!!
                            val matchingDeepLink = currentGraph.v(db.a_2(activity.intent))
                            if (matchingDeepLink?.E != null) args.putAll(matchingDeepLink.D.h(matchingDeepLink.E))
                        }
                        val task = t_2(navController)
                        (task.G as MutableList<Any>).clear()
                        (task.G as MutableList<Any>).add(w_2(parent.K, null))
                        if (task.F != null) task.k()
                        task.H = args
                        (task.E as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                        task.f().b()
                        activity?.finish()
                        return true
                    }
                    id = parent.K
                    parent = parent.E
                }
                return false
            } else {
                if (!navController.f) return false
                val deepLinkIntent = activity!!.intent
                val deepLinkExtras = deepLinkIntent.extras!!
                val deepLinkIds =
                    deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                val deepLinkArgs =
                    deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                // drop the leaf destination to go one level above it
                var destinationId = deepLinkIds.removeLast()
                deepLinkArgs?.removeLast()
                if (deepLinkIds.isEmpty()) return false

                val destination = q_2.d(navController.h(), destinationId)
                if (destination is b0_2) destinationId = z_2.d(destination).K
                // Up is only rebuilt when the computed target matches the current destination's
                // id; otherwise false is returned.
                if (destinationId != navController.f()?.K) return false

                val task = t_2(navController)
                val args = bundleOf("android-support-nav:controller:deepLinkIntent" to deepLinkIntent)
                deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")?.let { args.putAll(it) }
                task.H = args
                (task.E as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                // Each remaining id is paired with the argument bundle at the same index. The
                // leaf's arguments were removed along with its id, so the two lists stay aligned.
                deepLinkIds.forEachIndexed { index, deepLinkId ->
                    (task.G as MutableList<Any>).add(w_2(deepLinkId, deepLinkArgs?.get(index)))
                    if (task.F != null) task.k()
                }
                task.f().b()
                // The activity finishes once the rebuilt task is started, so the new back stack
                // takes its place.
                activity.finish()
                return true
            }
        } else
            return navController.o()
    }
}
