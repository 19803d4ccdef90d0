package base;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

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

    /** Leaves this screen: pops it off its graph's back stack. */
    public void handleBack() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    /** The header's back button. */
    public void onBack() {
        handleBack();
    }

    public void goBack() {
        handleBack();
    }
}
