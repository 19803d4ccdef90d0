package base;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import b7.NavigationHelper;
import rs.fenlevik.pttandroidapp.R;
import storage.PreferencesManager;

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
        navigateWithFade(currentDestinationId, actionId, null);
    }

    /** The same, with the destination's arguments. */
    public void navigateWithFade(int currentDestinationId, int actionId, Bundle args) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == currentDestinationId) {
            navController.navigate(actionId, args, new NavOptions.Builder()
                    .setEnterAnim(android.R.anim.fade_in)
                    .setExitAnim(android.R.anim.fade_out)
                    .setPopEnterAnim(android.R.anim.fade_in)
                    .setPopExitAnim(android.R.anim.fade_out)
                    .build());
        }
    }

    /** The prefix of the keys stored for the chosen language ("sr_RS_", "en_US_"). */
    public String getLocalizedPrefix() {
        return new PreferencesManager(requireContext()).language() + "_";
    }

    /** The prefix of the keys this app keeps in the device's secure storage. */
    public String keyPrefix() {
        return requireContext().getPackageName() + ".";
    }

    /** Back to the screen before this one in its graph. */
    public void navigateBack() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public void goBack() {
        navigateBack();
    }

    /** Back to the first screen of this screen's graph, which goes on by the user's state. */
    public void navigateToMain() {
        NavController navController = NavHostFragment.findNavController(this);
        while (navController.getPreviousBackStackEntry() != null && navController.popBackStack()) {
        }
    }

    /** Hides the screen's progress bar (id progress_bar). */
    public void dismissLoading() {
        View progressBar = getView() == null ? null : getView().findViewById(R.id.progress_bar);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /** Shows the password of the screen's field et_password, or hides it again. */
    public void togglePasswordVisibility() {
        EditText password = requireView().findViewById(R.id.et_password);
        password.setTransformationMethod(password.getTransformationMethod() instanceof PasswordTransformationMethod
                ? null : PasswordTransformationMethod.getInstance());
        password.setSelection(password.length());
    }

    /** The controller of the activity's host that this screen's back follows, once setupNavigation has named it. */
    private NavController navigation;

    /**
     * Points this screen's back (the header's and the device's) at the host of the activity (the
     * selected tab's, or the welcome screen's), for screens that run under either.
     */
    public void setupNavigation(Activity activity, int navHostId) {
        navigation = NavigationHelper.INSTANCE.findNavController(activity, navHostId);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigation.navigateUp();
            }
        });
    }

    /** The header's back: one screen back in the activity's host, else the screen's own handleBack. */
    public void onNavigateBack() {
        if (navigation != null) navigation.popBackStack(); else handleBack();
    }

    /** Where a payment's success screen goes on; that screen overrides it. */
    public void navigateAfterPayment() {
    }

    /** Leaves this screen: pops it off its graph's back stack. */
    public void handleBack() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    /** The header's back button. */
    public void onBack() {
        handleBack();
    }
}
