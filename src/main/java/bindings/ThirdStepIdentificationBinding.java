/*
 * Setters store the TranslateModel, the list adapter and its layout manager, and each calls
 * invalidateAll. executeBindings sets the header, step and button texts from the model, or from
 * string resources while it is null. It attaches the adapter and manager to the appointments list.
 * The next button's click is not wired here, so the holder must set it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lj.ThirdStepListAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/third_step_identification: the free appointments for the video call.
 */
public class ThirdStepIdentificationBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final IdentificationStepHeaderBinding stepIndicator;
    public final RecyclerView eventsRecyclerView;
    public final Button btnNext;
    private TranslateModel translate;
    private ThirdStepListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ThirdStepIdentificationBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        // The step header binding is built on the view with the illustration id.
        stepIndicator = new IdentificationStepHeaderBinding(root.findViewById(R.id.illustration));
        eventsRecyclerView = root.findViewById(R.id.events_recycler_view);
        btnNext = root.findViewById(R.id.btn_next);
    }

    public static ThirdStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ThirdStepIdentificationBinding(inflateRoot(inflater, R.layout.third_step_identification, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public ThirdStepListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ThirdStepListAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Read once into a local so all three texts come from the same model, null or not.
        TranslateModel t = translate;
        mainHeader.setTitle(t != null ? t.getIdentity_title() : string(R.string.identity_title));
        stepIndicator.setTitle(t != null ? t.getStep_3_title() : string(R.string.step_3_title));
        btnNext.setText(t != null ? t.getReserve_event_button_title() : string(R.string.reserve_event_button_title));
        // The identity check keeps a rebind for new texts from swapping the adapter and rebuilding
        // the rows. A null adapter set here still detaches an attached one.
        if (eventsRecyclerView.getAdapter() != adapter) eventsRecyclerView.setAdapter(adapter);
        // A null manager is ignored, so the one attached earlier stays in use.
        if (layoutManager != null && eventsRecyclerView.getLayoutManager() != layoutManager) {
            eventsRecyclerView.setLayoutManager(layoutManager);
        }
    }
}
