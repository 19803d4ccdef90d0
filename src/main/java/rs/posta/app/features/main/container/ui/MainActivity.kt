/*
 * Hosts three navigation graphs behind a bottom navigation bar. Each graph lives in its own
 * NavHostFragment, found by the tag "bottomNavigation#index", and only the selected one is
 * attached. Between onStart and onStop the activity is registered on EventBus for tab,
 * menu-visibility and session-expiry events. onCreate builds the tabs only on a fresh start, while
 * after a recreation onRestoreInstanceState builds them once the selected item is restored. onStop
 * schedules SessionTimeoutTask after three minutes, and onStart or onDestroy cancel it.
 */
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import base.SessionTimeoutTask
import com.google.firebase.messaging.FirebaseMessaging
import component.ScreenComponent
import bindings.ActivityMainBinding
import java.util.Locale
import java.util.Timer
import androidx.navigation.NavController
import network.NetworkMonitor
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
import b7.ToastUtils
import util.BottomNavigationHelper

class MainActivity : BaseActivity(), ScreenComponent {
    //region variables
    private lateinit var binding: ActivityMainBinding
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the result callback is empty, so the outcome of the request is
     * ignored.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}
    /**
     * Stays null until setupBottomNavigation runs, and is replaced by a new LiveData on every
     * setup; onSupportNavigateUp reads its current value.
     */
    private var navControllerLiveData: MutableLiveData<NavController>? = null
    /**
     * Created in onStop and cancelled in onStart and onDestroy, so it only runs while the activity
     * is in the background.
     */
    private var timer: Timer? = null
    /**
     * 180000 ms is three minutes in the background before SessionTimeoutTask runs.
     */
    private val inactivityTimeoutMillis = 180000L

    companion object {
        /**
         * Compared with the graph loop index to pick out the first tab, whose tag anchors the
         * fragment back stack.
         */
        const val DEFAULT_INT = 0
    }
    //endregion

    //region eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(change: ChangeBottomTab) {
        // Setting selectedItemId triggers the item-selected listener from setupBottomNavigation,
        // so the nav hosts are swapped exactly as for a tap; the event's content is not read.
        binding.bottomNavigation.selectedItemId = R.id.wallet_nav
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHideNavigationItem(event: ShowHideNavigationItem) {
        // event.index is a menu position; getItem throws for an index outside the menu.
        binding.bottomNavigation.menu.getItem(event.index).isVisible = event.visibility
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNavigation(identity: UserIdentity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyFeatureStatus(status: FamilyFeatureStatus) {
        status.isActive
    }

    /**
     * Sticky, so an expiry posted while the activity was stopped and unregistered is delivered
     * when onStart registers again. The event is removed first so that it is not redelivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun sessionExpired(message: SessionExpired) {
        EventBus.getDefault().removeStickyEvent(message)
        finish()
        // If no translations are loaded, the toast text falls back to an empty string.
        ToastUtils.showToast(
            this,
            preferences().translatedText?.session_expired ?: ""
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

        // After a recreation the tabs are set up in onRestoreInstanceState, once the selection is back
        if (savedInstanceState == null) setupBottomNavigation()

        // Paired with the unregisterNetworkCallback call in onDestroy.
        NetworkMonitor.register(
            this,
            binding.root
        )
        // Only the exact value "en_US" selects English; any other stored value, or the "sr_RS"
        // default, selects Serbian.
        val language = preferences().prefs.getString(
            "lang",
            "sr_RS"
        )

        if (language == "en_US")
            ToastUtils.setLocale(
                this,
                Locale.ENGLISH
            )
        else
            ToastUtils.setLocale(
                this,
                Locale("sr")
            )

        // Menu positions 0 to 2 follow the order of navGraphIds. A translated title is used when
        // present, otherwise the bundled string.
        binding.bottomNavigation.menu.getItem(0).title =
            preferences().translatedText?.post_menu_title
                ?: resources.getString(R.string.post_menu_title)


        binding.bottomNavigation.menu.getItem(1).title =
            preferences().translatedText?.wallet_menu_title
                ?: resources.getString(R.string.wallet_menu_title)

        binding.bottomNavigation.menu.getItem(2).title =
            preferences().translatedText?.settings_header_title ?: resources.getString(
                R.string.settings_header_title
            )

        // The prompt is shown only on API 33 and later, when permission is not granted and no
        // rationale is due. Once the user has declined, so that a rationale is due, no request is
        // launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // The completion listener is empty, so a failed subscription goes unnoticed.
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener { }
    }

    /**
     * onRestoreInstanceState is called when the activity is re-initialized after being previously destroyed.
     * @param savedInstanceState The state data which was passed in onSaveInstanceState(Bundle).
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // super has restored the bottom bar's selectedItemId by now, so the loop in
        // setupBottomNavigation attaches the tab that was selected before.
        setupBottomNavigation()
    }

    /**
     * Called when the Activity is made visible. onStart and onStop register and un-register
     * this activity on the event bus; the inactivity timer started in onStop is cancelled here.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // A new Timer is made on every stop; the previous one was already cancelled in onStart.
        timer = Timer().also {
            it.schedule(SessionTimeoutTask(this), inactivityTimeoutMillis)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // unregisterNetworkCallback throws if the callback is not registered; the catch only
        // prints the stack trace.
        try {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(NetworkMonitor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region setup bottom navigation
    private fun setupBottomNavigation() {
        // get neccessary variables to setup bottom navigation correctly
        val bottomNavigationView = binding.bottomNavigation
        // With a null tint list, icons keep their own colours.
        bottomNavigationView.itemIconTintList = null
        // The list order fixes each tab's tag and makes index 0 the first tab. Menu item ids must
        // equal these graph ids, since selection is matched by comparing them.
        val navGraphIds = listOf(
            R.navigation.posta_nav,
            R.navigation.wallet_nav,
            R.navigation.settings_nav
        )

        val fragmentManager = supportFragmentManager

        // Maps a graph id, which is also a menu item id, to its fragment tag, so the listeners can
        // turn a tapped item into a fragment lookup.
        val graphIdToTagMap = SparseArray<String>()

        val newNavControllerLiveData = MutableLiveData<NavController>()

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
            val graphId = navHostFragment.navController.graph.id

            if (index == DEFAULT_INT) {
                firstFragmentGraphId = graphId
            }

            graphIdToTagMap.put(graphId, fragmentTag)

            // For example, if the bar shows the wallet item, only index 1 is attached and supplies
            // the controller, while the posta and settings hosts are detached. Only index 0 is
            // also made the primary navigation fragment.
            if (bottomNavigationView.selectedItemId == graphId) {
                newNavControllerLiveData.value = navHostFragment.navController
                BottomNavigationHelper.bindSelectedFragment(bottomNavigationView, navHostFragment)

                // attach the selected nav host; the first one also becomes the primary navigation fragment
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.attach(navHostFragment)
                if (index == 0) fragmentTransaction.setPrimaryNavigationFragment(navHostFragment)

                fragmentTransaction.commit()
            } else {
                fragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commit()
            }
        }

        // These three variables are captured by the listeners below; selectedItemTag and
        // isOnFirstFragment are updated on every switch.
        var selectedItemTag = graphIdToTagMap.get(bottomNavigationView.selectedItemId)
        val firstFragmentTag = graphIdToTagMap.get(firstFragmentGraphId)
        var isOnFirstFragment = selectedItemTag == firstFragmentTag

        // Returning false for the tab already showing leaves the selection and fragments
        // unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val newlySelectedItemTag = graphIdToTagMap.get(item.itemId)
            if (selectedItemTag != newlySelectedItemTag) {
                // Undoes the previous switch: popping the entry named firstFragmentTag detaches
                // that tab and reattaches the first one. For example, going from wallet to
                // settings pops wallet's entry, and then the transaction below attaches settings
                // and detaches posta under a new entry.
                fragmentManager.popBackStack(
                    firstFragmentTag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag)
                val selectedNavHost = selectedFragment as? NavHostFragment
                val controller = selectedNavHost?.navController

                if (selectedNavHost != null && controller != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.attach(selectedNavHost)
                    fragmentTransaction.setPrimaryNavigationFragment(selectedNavHost)
                    val firstFragment = fragmentManager.findFragmentByTag(firstFragmentTag)
                    // When the first tab itself is chosen, nothing is detached and no entry is
                    // added, so the back stack stays empty.
                    if (firstFragment != null && firstFragment != selectedNavHost) {
                        // On the back stack under the first tab's tag, so back (or the pop above on
                        // the next switch) brings the first tab back and detaches this one.
                        fragmentTransaction.detach(firstFragment).addToBackStack(firstFragmentTag).setReorderingAllowed(true)
                    }
                    fragmentTransaction.commit()
                }

                selectedItemTag = newlySelectedItemTag
                isOnFirstFragment = selectedItemTag == firstFragmentTag
                // If no host is found for the tag, the controller is null and navigate-up then
                // returns false.
                newNavControllerLiveData.value = controller
                true
            } else {
                false
            }
        }

        bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            val selectedFragment =
                fragmentManager.findFragmentByTag(graphIdToTagMap.get(item.itemId)) as? NavHostFragment
            // Reselecting a tab pops its own navigation stack back to the start destination; the
            // loop ends when nothing is left to pop or a pop fails.
            selectedFragment?.navController?.let { while (it.previousBackStackEntry != null && it.popBackStack()) {} }
        }

        navGraphIds.forEachIndexed { index, _ ->
            val fragmentTag = "bottomNavigation#$index"
            val fragment = BottomNavigationHelper.obtainNavHostFragment(
                fragmentManager, fragmentTag, navGraphIds[index]
            )
            // Every graph is offered the launch intent. A graph that handles a deep link for an
            // unselected tab switches the bar, which runs the selected listener.
            if (fragment.navController.handleDeepLink(intent) &&
                bottomNavigationView.selectedItemId != fragment.navController.graph.id
            )
                bottomNavigationView.selectedItemId = fragment.navController.graph.id
        }

        // Pressing back pops the tab's entry and leaves no entry named firstFragmentTag. If
        // another tab was showing, the bar is reset to the first tab so it matches the first host,
        // which the pop reattached.
        fragmentManager.addOnBackStackChangedListener {
            val isFirstFragmentOnBackStack = (0 until fragmentManager.backStackEntryCount).any {
                fragmentManager.getBackStackEntryAt(it).name == firstFragmentTag
            }
            if (!isOnFirstFragment && !isFirstFragmentOnBackStack) {
                bottomNavigationView.selectedItemId = firstFragmentGraphId
            }
        }

        navControllerLiveData = newNavControllerLiveData
    }
    //endregion

    override fun onSupportNavigateUp(): Boolean {
        // Returns false before setupBottomNavigation has run, or when the current tab has no
        // controller.
        return navControllerLiveData?.value?.navigateUp() ?: false
    }
}
