/*
 * Holds the views of the share-a-transaction screen and fills their texts from a TranslateModel,
 * or from string resources while none is set. The constructor finds each view and wraps the
 * header, transaction details and contact section in their own bindings. contactsButton is taken
 * from the contact section's btnContacts, so both names point to one view. setModel and
 * setHighlightColor each store their value and call invalidateAll, which runs executeBindings at
 * once and reapplies both variables together.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/add_person_share_transaction_fragment: the transaction, a person to share it
 * with (phone or e-mail, or a contact) and their amount.
 */
public class AddPersonShareTransactionFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final DetailsShareTransactionItemBinding transactionDetails;
    public final SwitchMsisdnEmailInputLayoutBinding contactSection;
    public final View contactsButton;
    public final EditText amountInput;
    public final EditText messageInput;
    public final Button btnAddPerson;
    /**
     * Null until setModel is called, and while it is null each text comes from the matching string
     * resource.
     */
    private TranslateModel model;
    /**
     * Defaults to 0 until setHighlightColor is called. executeBindings passes it on whatever its
     * value, so calling setModel first sends that 0 to the switch.
     */
    private int highlightColor;

    public AddPersonShareTransactionFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        transactionDetails = new DetailsShareTransactionItemBinding(root.findViewById(R.id.transaction_details));
        contactSection = new SwitchMsisdnEmailInputLayoutBinding(root.findViewById(R.id.contact_section));
        contactsButton = contactSection.btnContacts;
        amountInput = root.findViewById(R.id.amount_input);
        messageInput = root.findViewById(R.id.message_input);
        btnAddPerson = root.findViewById(R.id.btn_add_person);
    }

    public static AddPersonShareTransactionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AddPersonShareTransactionFragmentBinding(inflateRoot(inflater, R.layout.add_person_share_transaction_fragment, parent, attachToParent));
    }

    public TranslateModel getModel() {
        return model;
    }

    public void setModel(TranslateModel model) {
        this.model = model;
        invalidateAll();
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Each text takes the translation when a model is set and the resource otherwise, so
        // setModel(null) puts the screen back on resource texts.
        mainHeader.setTitle(model != null ? model.getShare_payment_title() : string(R.string.share_payment_title));
        amountInput.setHint(model != null ? model.getAmount() : string(R.string.amount));
        messageInput.setHint(model != null ? model.getMessage_title() : string(R.string.message_title));
        btnAddPerson.setText(model != null ? model.getAdd_new_person() : string(R.string.add_new_person));
        contactSection.setSwitchColor(highlightColor);
    }
}
