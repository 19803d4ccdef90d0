package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/title_header_layout: a web page's header, its title, colour and close button
 * (back in the owner's graph, when the owner is a screen of one).
 */
public class TitleHeaderLayoutBinding extends BaseBinding {
    public final TextView titleText;
    public final View closeButton;

    public TitleHeaderLayoutBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        closeButton = root.findViewById(R.id.close_button);
    }

    public static TitleHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TitleHeaderLayoutBinding(inflateRoot(inflater, R.layout.title_header_layout, parent, attachToParent));
    }

    public void setHeaderColor(int colorRes) {
        getRoot().setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), colorRes));
    }

    public void setColor(int colorRes) {
        setHeaderColor(colorRes);
    }

    public void setListener(Fragment fragment) {
        closeButton.setOnClickListener(v -> NavHostFragment.findNavController(fragment).navigateUp());
    }
}
