/*
 * Binds a shared screen header: the back arrow, the title, a progress view and a right-hand label.
 * State is held in four fields, a translation model, an owner object, an optional family-requests
 * action and a title string, each set through setters that call invalidateAll; several differently
 * named setters write the same field. executeBindings decides the clicks. When an action is set,
 * the back arrow calls its navigateBack and the right label is hidden. Otherwise both are wired
 * only when the owner is a Fragment: back navigates up its nav controller and the label opens the
 * help sheet.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import bottomsheet.HelpSheet;
import jj.FamilyRequestsView;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/header_layout: a screen's header, with the back arrow (back in the owner's
 * graph, or the action's navigateBack), a title, the progress and the help label (the owner's help sheet; not for an action). The sign-in screens set its translations and its owner under several names (title,
 * translate, translateModel, bindTranslations; listener, view, fragment, bindListener): each is
 * the same variable here. The family requests set a title text and their action.
 */
public class HeaderLayoutBinding extends BaseBinding {
    public final TextView ivNavigateBack;
    public final TextView btnBack;
    public final TextView tvTitle;
    public final View progressBar;
    public final TextView rightButton;
    public final TextView headerButton;
    private TranslateModel translateModel;
    /**
     * Held as Object because callers pass different types; only a Fragment instance gets click
     * handlers.
     */
    private Object fragment;
    private FamilyRequestsView action;
    private String titleText;

    public HeaderLayoutBinding(View root) {
        super(root);
        ivNavigateBack = root.findViewById(R.id.iv_navigate_back);
        // btnBack is the same view as ivNavigateBack, just as headerButton below is rightButton;
        // either name reaches one view.
        btnBack = ivNavigateBack;
        tvTitle = root.findViewById(R.id.tv_title);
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

    /**
     * Returns the translation model, not the title text set through setTitle(String); the two
     * setTitle overloads write different fields.
     */
    public TranslateModel getTitle() {
        return translateModel;
    }

    public void setTitle(TranslateModel title) {
        setTranslateModel(title);
    }

    /**
     * This overload sets the text shown in tvTitle, while setTitle(TranslateModel) sets the
     * translations.
     */
    public void setTitle(String title) {
        titleText = title;
        invalidateAll();
    }

    public FamilyRequestsView getAction() {
        return action;
    }

    public void setAction(FamilyRequestsView action) {
        this.action = action;
        invalidateAll();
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
        // A null titleText clears the title view, and the translations never supply the title
        // here.
        tvTitle.setText(titleText);
        rightButton.setText(translateModel != null ? translateModel.getNeed_help_text() : string(R.string.need_help_text));
        // Once an action has been set, this binding never makes the right label visible again, so
        // clearing the action later leaves it hidden unless the caller shows it.
        if (action != null) {
            rightButton.setVisibility(View.GONE);
            ivNavigateBack.setOnClickListener(v -> action.navigateBack());
        } else {
            // An owner that is not a Fragment, or no owner, leaves the back arrow without a click
            // handler; the instanceof check guards the cast inside the lambda.
            ivNavigateBack.setOnClickListener(fragment instanceof Fragment
                    ? v -> NavHostFragment.findNavController((Fragment) fragment).navigateUp() : null);
            // The lambda reads translateModel when tapped, so the help sheet gets the model
            // current at that moment, which may be null.
            rightButton.setOnClickListener(fragment instanceof Fragment
                    ? v -> HelpSheet.INSTANCE.show((Fragment) fragment, translateModel) : null);
        }
    }
}
