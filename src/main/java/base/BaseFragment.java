package base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import b7.NavigationHelper;

/**
 * Base of the Kotlin program's fragments. The screens that pass an index give the number that
 * tells them apart; nothing reads it.
 */
public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    public BaseFragment(int index) {
    }

    /**
     * Follows actionId with a fade, only while currentDestinationId is the current destination, so
     * a second tap during the transition does not navigate twice.
     */
    public void navigateWithFade(int currentDestinationId, int actionId) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == currentDestinationId) {
            navController.navigate(actionId, null, new NavOptions.Builder()
                    .setEnterAnim(android.R.anim.fade_in)
                    .setExitAnim(android.R.anim.fade_out)
                    .setPopEnterAnim(android.R.anim.fade_in)
                    .setPopExitAnim(android.R.anim.fade_out)
                    .build());
        }
    }

    /** The controller the header's back pops, once setupNavigation has named the activity's host. */
    private NavController navigation;

    /**
     * Points the header's back at the host of the activity (the selected tab's, or the welcome
     * screen's), for screens that run under either.
     */
    public void setupNavigation(Activity activity, int navHostId) {
        navigation = NavigationHelper.INSTANCE.findNavController(activity, navHostId);
    }

    /** The header's back: one screen back in the graph. */
    public void onNavigateBack() {
        (navigation != null ? navigation : NavHostFragment.findNavController(this)).popBackStack();
    }

    /** Where a payment's success screen goes on; that screen overrides it. */
    public void navigateAfterPayment() {
    }
}
