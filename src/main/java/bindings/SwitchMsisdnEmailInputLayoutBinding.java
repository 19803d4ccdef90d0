package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import contacts.AccountSelectionView;
import contacts.ContactPickerCallback;
import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/switch_msisdn_email_input_layout: a recipient given as a phone number or an
 * e-mail (switched by two buttons), or picked from the contacts. Screens name its views and its
 * listeners in two ways: both names stand for the same view or listener.
 */
public class SwitchMsisdnEmailInputLayoutBinding extends BaseBinding {
    public final TextView btnSwitchToMsisdn;
    public final TextView btnSwitchToEmail;
    public final TextView msisdnSwitch;
    public final TextView emailSwitch;
    public final EditText contactInput;
    public final EditText input;
    public final View btnContacts;
    private ContactPickerCallback contactCallback;
    private AccountSelectionView presenter;
    private ContactPickerCallback inputListener;
    private AccountSelectionView switchListener;
    private int switchColor;

    public SwitchMsisdnEmailInputLayoutBinding(View root) {
        super(root);
        btnSwitchToMsisdn = root.findViewById(R.id.btn_switch_to_msisdn);
        btnSwitchToEmail = root.findViewById(R.id.btn_switch_to_email);
        msisdnSwitch = btnSwitchToMsisdn;
        emailSwitch = btnSwitchToEmail;
        contactInput = root.findViewById(R.id.contact_input);
        input = contactInput;
        btnContacts = root.findViewById(R.id.btn_contacts);
    }

    public static SwitchMsisdnEmailInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SwitchMsisdnEmailInputLayoutBinding(inflateRoot(inflater, R.layout.switch_msisdn_email_input_layout, parent, attachToParent));
    }

    public ContactPickerCallback getContactCallback() {
        return contactCallback;
    }

    public void setContactCallback(ContactPickerCallback contactCallback) {
        this.contactCallback = contactCallback;
        invalidateAll();
    }

    public AccountSelectionView getPresenter() {
        return presenter;
    }

    public void setPresenter(AccountSelectionView presenter) {
        this.presenter = presenter;
        invalidateAll();
    }

    public ContactPickerCallback getInputListener() {
        return inputListener;
    }

    public void setInputListener(ContactPickerCallback inputListener) {
        this.inputListener = inputListener;
        invalidateAll();
    }

    public AccountSelectionView getSwitchListener() {
        return switchListener;
    }

    public void setSwitchListener(AccountSelectionView switchListener) {
        this.switchListener = switchListener;
        invalidateAll();
    }

    public int getSwitchColor() {
        return switchColor;
    }

    /** The colour (a resource) of the chosen switch; the phone switch is chosen at first. */
    public void setSwitchColor(int switchColor) {
        this.switchColor = switchColor;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        AccountSelectionView switches = switchListener != null ? switchListener : presenter;
        View.OnClickListener onSwitch = switches == null ? null : switches::onSwitchClick;
        btnSwitchToMsisdn.setOnClickListener(onSwitch);
        btnSwitchToEmail.setOnClickListener(onSwitch);
        ContactPickerCallback contacts = inputListener != null ? inputListener : contactCallback;
        btnContacts.setOnClickListener(contacts == null ? null : v -> contacts.requestContactsPermission());
        if (switchColor != 0) btnSwitchToMsisdn.setTextColor(ContextCompat.getColor(getRoot().getContext(), switchColor));
    }
}
