/*
 * Only the title goes through invalidateAll and executeBindings. setHeaderColor and setListener
 * act on the views at once and are not repeated on a rebind, so they survive title changes. The
 * progress bar is exposed but never touched here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/title_header_layout: a screen's title bar, its colour and spinner, and (for a
 * web page) its close button, back in the owner's graph when the owner is a screen of one.
 */
public class TitleHeaderLayoutBinding extends BaseBinding {
    public final TextView titleText;
    public final TextView tvTitle;
    public final ProgressBar progressBar;
    public final View closeButton;
    private String title;

    public TitleHeaderLayoutBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        // tvTitle is a second name for titleText, the same TextView.
        tvTitle = titleText;
        progressBar = root.findViewById(R.id.progress_bar);
        closeButton = root.findViewById(R.id.close_button);
    }

    public static TitleHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TitleHeaderLayoutBinding(inflateRoot(inflater, R.layout.title_header_layout, parent, attachToParent));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public void setHeaderColor(int colorRes) {
        // Takes a colour resource id, resolved against the root's context, and paints the whole
        // bar at once.
        getRoot().setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), colorRes));
    }

    public void setColor(int colorRes) {
        setHeaderColor(colorRes);
    }

    public void setListener(Fragment fragment) {
        closeButton.setVisibility(View.VISIBLE);
        // The nav controller is looked up at click time, not here. navigateUp then leaves the
        // fragment's current destination. The listener keeps the Fragment passed in for as long as
        // the button holds it.
        closeButton.setOnClickListener(v -> NavHostFragment.findNavController(fragment).navigateUp());
    }

    @Override
    protected void executeBindings() {
        titleText.setText(title);
    }
}
