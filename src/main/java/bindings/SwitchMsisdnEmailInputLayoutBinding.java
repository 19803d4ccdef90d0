/*
 * Every owner setter writes one shared field, so the last call wins whatever name it used.
 * executeBindings tests the owner against each interface it may implement. The three switch
 * buttons are wired only for an AccountSelectionView, and the contacts button only for a
 * ContactPickerCallback. For any other owner these clicks are cleared to null. The spinner prefers
 * its own listener over the owner, and several public fields are further names for the same
 * buttons and the one EditText.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import contacts.AccountSelectionView;
import contacts.ContactPickerCallback;
import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/switch_msisdn_email_input_layout: a recipient as a phone number, an e-mail or
 * a favourite. The screens name its owner listener, handler, switchListener, inputListener,
 * contactCallback or presenter: the switch buttons go to its onSwitchClick, the contacts button to
 * its contacts permission, and the favourites list (shown where there is one to listen to it) to
 * the favourites listener (or the owner).
 */
public class SwitchMsisdnEmailInputLayoutBinding extends BaseBinding {
    public final View switchContainer;
    public final TextView btnSwitchToMsisdn;
    public final TextView btnSwitchToEmail;
    public final TextView btnSwitchToFavorites;
    public final TextView msisdnButton;
    public final TextView emailButton;
    public final TextView favoritesButton;
    public final TextView msisdnSwitch;
    public final TextView emailSwitch;
    public final TextView input;
    public final EditText etRecipient;
    public final EditText phone;
    public final EditText contactInput;
    public final View btnContacts;
    public final Spinner favoritesSpinner;
    /**
     * The single holder behind setListener and its five aliases. It is kept as Object, so its type
     * matters only at bind time, through instanceof.
     */
    private Object owner;
    /**
     * When set, takes precedence over the owner for the spinner and for showing the favourites
     * switch.
     */
    private AdapterView.OnItemSelectedListener favoritesListener;
    private int switchColor;

    public SwitchMsisdnEmailInputLayoutBinding(View root) {
        super(root);
        switchContainer = root.findViewById(R.id.switch_container);
        btnSwitchToMsisdn = root.findViewById(R.id.btn_switch_to_msisdn);
        btnSwitchToEmail = root.findViewById(R.id.btn_switch_to_email);
        btnSwitchToFavorites = root.findViewById(R.id.btn_switch_to_favorites);
        // Aliases, not separate views: msisdnButton and msisdnSwitch are btnSwitchToMsisdn, and
        // emailButton and emailSwitch are btnSwitchToEmail. A change made through one name shows
        // through all of them.
        msisdnButton = btnSwitchToMsisdn;
        emailButton = btnSwitchToEmail;
        favoritesButton = btnSwitchToFavorites;
        msisdnSwitch = btnSwitchToMsisdn;
        emailSwitch = btnSwitchToEmail;
        // Found under R.id.input. etRecipient, input, phone and contactInput all refer to this one
        // EditText; input is typed only as TextView.
        etRecipient = root.findViewById(R.id.input);
        input = etRecipient;
        phone = etRecipient;
        contactInput = etRecipient;
        btnContacts = root.findViewById(R.id.btn_contacts);
        favoritesSpinner = root.findViewById(R.id.favorites_spinner);
    }

    public static SwitchMsisdnEmailInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SwitchMsisdnEmailInputLayoutBinding(inflateRoot(inflater, R.layout.switch_msisdn_email_input_layout, parent, attachToParent));
    }

    public Object getListener() {
        return owner;
    }

    public void setListener(Object listener) {
        owner = listener;
        invalidateAll();
    }

    public Object getHandler() {
        return owner;
    }

    public void setHandler(Object handler) {
        setListener(handler);
    }

    public Object getSwitchListener() {
        return owner;
    }

    public void setSwitchListener(Object switchListener) {
        setListener(switchListener);
    }

    public Object getContactCallback() {
        return owner;
    }

    public void setContactCallback(Object contactCallback) {
        setListener(contactCallback);
    }

    public Object getPresenter() {
        return owner;
    }

    public void setPresenter(Object presenter) {
        setListener(presenter);
    }

    public Object getInputListener() {
        return owner;
    }

    public void setInputListener(Object inputListener) {
        setListener(inputListener);
    }

    public int getSwitchColor() {
        return switchColor;
    }

    /** The colour (a resource) of the chosen switch; the phone switch is chosen at first. */
    public void setSwitchColor(int switchColor) {
        this.switchColor = switchColor;
        invalidateAll();
    }

    public void setFavoritesListener(AdapterView.OnItemSelectedListener favoritesListener) {
        this.favoritesListener = favoritesListener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // An owner that is not an AccountSelectionView yields null, which also clears a listener
        // left by a previous owner.
        View.OnClickListener onSwitch = owner instanceof AccountSelectionView
                ? v -> ((AccountSelectionView) owner).onSwitchClick(v) : null;
        btnSwitchToMsisdn.setOnClickListener(onSwitch);
        btnSwitchToEmail.setOnClickListener(onSwitch);
        btnSwitchToFavorites.setOnClickListener(onSwitch);
        btnContacts.setOnClickListener(owner instanceof ContactPickerCallback
                ? v -> ((ContactPickerCallback) owner).requestContactsPermission() : null);
        // The explicit favourites listener wins. Failing that, the owner is used if it implements
        // OnItemSelectedListener itself; otherwise the spinner gets none.
        AdapterView.OnItemSelectedListener favorites = favoritesListener != null ? favoritesListener
                : owner instanceof AdapterView.OnItemSelectedListener ? (AdapterView.OnItemSelectedListener) owner : null;
        favoritesSpinner.setOnItemSelectedListener(favorites);
        // The favourites switch is hidden whenever no listener was found, leaving only the phone
        // and e-mail switches.
        btnSwitchToFavorites.setVisibility(favorites != null ? View.VISIBLE : View.GONE);
        // Zero means no colour. A non-zero value is resolved as a colour resource against the
        // root's context, and only the phone switch is tinted.
        if (switchColor != 0) btnSwitchToMsisdn.setTextColor(ContextCompat.getColor(getRoot().getContext(), switchColor));
    }
}
