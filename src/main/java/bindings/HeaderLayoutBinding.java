package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/header_layout: the sign-in screens' header, with the back arrow (back in the
 * owner's graph), the progress and the help label. The screens set its translations and its owner
 * under several names (title, translate, translateModel, bindTranslations; listener, view,
 * fragment, bindListener): each is the same variable here.
 */
public class HeaderLayoutBinding extends BaseBinding {
    public final View ivNavigateBack;
    public final View progressBar;
    public final TextView rightButton;
    public final TextView headerButton;
    private TranslateModel translateModel;
    private Object fragment;

    public HeaderLayoutBinding(View root) {
        super(root);
        ivNavigateBack = root.findViewById(R.id.iv_navigate_back);
        progressBar = root.findViewById(R.id.progress_bar);
        rightButton = root.findViewById(R.id.right_button);
        headerButton = rightButton;
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HeaderLayoutBinding(inflateRoot(inflater, R.layout.header_layout, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public void setTranslate(TranslateModel translate) {
        setTranslateModel(translate);
    }

    public TranslateModel getTitle() {
        return translateModel;
    }

    public void setTitle(TranslateModel title) {
        setTranslateModel(title);
    }

    public void bindTranslations(TranslateModel translations) {
        setTranslateModel(translations);
    }

    public Object getFragment() {
        return fragment;
    }

    public void setFragment(Object fragment) {
        this.fragment = fragment;
        invalidateAll();
    }

    public void setView(Object view) {
        setFragment(view);
    }

    public Object getListener() {
        return fragment;
    }

    public void setListener(Object listener) {
        setFragment(listener);
    }

    public void bindListener(Object listener) {
        setFragment(listener);
    }

    @Override
    protected void executeBindings() {
        rightButton.setText(translateModel != null ? translateModel.getNeed_help_text() : string(R.string.need_help_text));
        ivNavigateBack.setOnClickListener(fragment instanceof Fragment
                ? v -> NavHostFragment.findNavController((Fragment) fragment).navigateUp() : null);
    }
}
