/*
 * Drives the secure-login screen: a PIN pad, a progress view and three text links for fingerprint,
 * IPS scan and help. Texts come from the translation model or from resource strings. Each link's
 * click goes to one method of the actions object: fingerprint to onFingerprintRequested, IPS scan
 * to launchVerification, and help to showBottomActions. Both setters invalidate, so
 * executeBindings reapplies the texts and listeners; it never touches the PIN pad or the progress
 * view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import login.SecureLoginActions;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/secure_login_fragment_layout: the PIN pad that unlocks the wallet, with the
 * fingerprint, the IPS scan and the help links (the variable actions answers them).
 */
public class SecureLoginFragmentLayoutBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final PinViewLayoutBinding pinviewLayout;
    /**
     * Held as a plain View, so only View methods such as setVisibility are available on it.
     */
    public final View progressBar;
    public final TextView fingerprint;
    public final TextView tvIpsScan;
    public final TextView needHelp;
    private TranslateModel translateModel;
    /**
     * Receives the three link clicks; while it is null, every link's listener is cleared.
     */
    private SecureLoginActions actions;

    public SecureLoginFragmentLayoutBinding(View root) {
        super(root);
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        pinviewLayout = new PinViewLayoutBinding(root.findViewById(R.id.pinview_layout));
        progressBar = root.findViewById(R.id.progress_bar);
        fingerprint = root.findViewById(R.id.fingerprint);
        tvIpsScan = root.findViewById(R.id.tv_ips_scan);
        needHelp = root.findViewById(R.id.need_help);
    }

    public static SecureLoginFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SecureLoginFragmentLayoutBinding(inflateRoot(inflater, R.layout.secure_login_fragment_layout, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public SecureLoginActions getActions() {
        return actions;
    }

    public void setActions(SecureLoginActions actions) {
        this.actions = actions;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        TranslateModel t = translateModel;
        titleText.setText(t != null ? t.getTitle_secure_login_label() : string(R.string.title_secure_login_label));
        fingerprint.setText(t != null ? t.getFingerprint_scan() : string(R.string.fingerprint_scan));
        tvIpsScan.setText(t != null ? t.getIps_scan() : string(R.string.ips_scan));
        needHelp.setText(t != null ? t.getNeed_help_text() : string(R.string.need_help_text));
        // Listeners are reset on each rebind. The lambdas read the actions field when clicked
        // rather than when bound.
        fingerprint.setOnClickListener(actions == null ? null : v -> actions.onFingerprintRequested());
        tvIpsScan.setOnClickListener(actions == null ? null : v -> actions.launchVerification());
        needHelp.setOnClickListener(actions == null ? null : v -> actions.showBottomActions());
    }
}
