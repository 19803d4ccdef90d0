package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_header_info: a card's synonym, number and expiry at the top of its
 * screens, which name them synonym or tvSynonym, number or tvCardNumber, expiry or tvExpiration.
 */
public class CardHeaderInfoBinding extends BaseBinding {
    public final TextView synonym;
    public final TextView tvSynonym;
    public final TextView number;
    public final TextView tvCardNumber;
    public final TextView expiry;
    public final TextView tvExpiration;

    public CardHeaderInfoBinding(View root) {
        super(root);
        synonym = root.findViewById(R.id.synonym);
        tvSynonym = synonym;
        number = root.findViewById(R.id.number);
        tvCardNumber = number;
        expiry = root.findViewById(R.id.expiry);
        tvExpiration = expiry;
    }

    public static CardHeaderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardHeaderInfoBinding(inflateRoot(inflater, R.layout.card_header_info, parent, attachToParent));
    }
}
