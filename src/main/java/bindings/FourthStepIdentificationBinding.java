/*
 * Binds the fourth identification step: the headers, a CountdownView, a text for changing the
 * appointment time and a WebView for the camera. Only the two header titles are bound, from the
 * model or from string resources. The countdown, the change text and the WebView are looked up and
 * left to whoever holds the binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/fourth_step_identification: the countdown to the appointment, then the video call.
 */
public class FourthStepIdentificationBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final IdentificationStepHeaderBinding stepIndicator;
    public final CountdownView countdownView;
    public final TextView tvChangeEventTime;
    public final WebView webViewCamera;
    private TranslateModel translate;

    public FourthStepIdentificationBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        // The step header is found under R.id.illustration, the same id the other steps use,
        // though the field is named stepIndicator here.
        stepIndicator = new IdentificationStepHeaderBinding(root.findViewById(R.id.illustration));
        countdownView = root.findViewById(R.id.countdown_view);
        tvChangeEventTime = root.findViewById(R.id.tv_change_event_time);
        webViewCamera = root.findViewById(R.id.web_view_camera);
    }

    public static FourthStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FourthStepIdentificationBinding(inflateRoot(inflater, R.layout.fourth_step_identification, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The model is read once so both titles in this pass come from the same model.
        TranslateModel t = translate;
        mainHeader.setTitle(t != null ? t.getIdentity_title() : string(R.string.identity_title));
        // Only the titles are written; tvChangeEventTime gets no text here.
        stepIndicator.setTitle(t != null ? t.getStep_4_title() : string(R.string.step_4_title));
    }
}
