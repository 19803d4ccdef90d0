package bindings;

import android.view.View;

/**
 * Binding of layout/activity_welcome: the welcome graph's host.
 */
public class ActivityWelcomeBinding extends BaseBinding {

    public ActivityWelcomeBinding(View root) {
        super(root);
    }
}
