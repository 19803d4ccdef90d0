/*
 * Labels the two copy rows of a card's details, number and expiry, and wires both copy buttons to
 * one listener. The row bindings own the label and button views. This binding only passes each row
 * its label text and a CopyTextListener that forwards the copied view and text to the
 * ContactPermissionListener's bindSlipField.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.ContactPermissionListener;
import listener.CopyTextListener;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/card_details_layout: a card's number and expiry, each a row whose copy button
 * hands its value to the listener.
 */
public class CardDetailsLayoutBinding extends BaseBinding {
    public final ClipboardCopyInfoItemBinding numberRow;
    public final ClipboardCopyInfoItemBinding expiryRow;
    private TranslateModel translate;
    private ContactPermissionListener listener;

    public CardDetailsLayoutBinding(View root) {
        super(root);
        numberRow = new ClipboardCopyInfoItemBinding(root.findViewById(R.id.number_row));
        expiryRow = new ClipboardCopyInfoItemBinding(root.findViewById(R.id.expiry_row));
    }

    public static CardDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardDetailsLayoutBinding(inflateRoot(inflater, R.layout.card_details_layout, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public ContactPermissionListener getListener() {
        return listener;
    }

    public void setListener(ContactPermissionListener listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Labels come from the translation when one is set, and otherwise from the string
        // resources.
        boolean t = translate != null;
        numberRow.setLabel(t ? translate.getCard_holder_card_number() : string(R.string.card_holder_card_number));
        expiryRow.setLabel(t ? translate.getCard_holder_date_expire() : string(R.string.card_holder_date_expire));
        // One adapter serves both rows. With no listener set, both rows are handed null instead.
        CopyTextListener copy = listener == null ? null : (view, text) -> listener.bindSlipField(view, text);
        numberRow.setListener(copy);
        expiryRow.setListener(copy);
    }
}
