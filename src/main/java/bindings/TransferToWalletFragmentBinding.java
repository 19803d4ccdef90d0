/*
 * Fills the screen that moves an amount from a card to the wallet: the header title, the balance
 * line, the button label, and the card's synonym and number in the card-info child. The
 * translation model and the card are set through setters that call invalidateAll, and
 * executeBindings reads both fields each time it runs. Every label falls back to a resource string
 * when no model is set. Every card-dependent text is empty when no card is set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.cards.Card;
import utils.AmountFormatter;

/**
 * Binding of layout/transfer_to_wallet_fragment: an amount moved from a card to the wallet.
 */
public class TransferToWalletFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final CardHeaderInfoBinding cardInfo;
    public final TextView tvCardBalance;
    public final CurrencyInputBinding amountInput;
    public final Button btnTransfer;
    private TranslateModel translateModel;
    private Card card;

    public TransferToWalletFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        cardInfo = new CardHeaderInfoBinding(root.findViewById(R.id.card_info));
        tvCardBalance = root.findViewById(R.id.tv_card_balance);
        amountInput = new CurrencyInputBinding(root.findViewById(R.id.amount_input));
        btnTransfer = root.findViewById(R.id.btn_transfer);
    }

    public static TransferToWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TransferToWalletFragmentBinding(inflateRoot(inflater, R.layout.transfer_to_wallet_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getCard_transfer_to_wallet_title() : string(R.string.card_transfer_to_wallet_title));
        // Built as label, colon, AmountFormatter's text for the amount, a space and the currency
        // code, as in "<label>: <amount> RSD". The card must carry an available balance, because
        // both parts are read from it.
        tvCardBalance.setText(card == null ? "" : (t ? translateModel.getAccount_balance() : string(R.string.account_balance)) + ": "
                + AmountFormatter.INSTANCE.format(card.getAvailableBalance().getAmount()) + " " + card.getAvailableBalance().getCode());
        btnTransfer.setText(t ? translateModel.getCard_transfer_to_wallet_btn() : string(R.string.card_transfer_to_wallet_btn));
        cardInfo.tvSynonym.setText(card == null ? "" : card.getCardSynonym());
        // The number read from the card's secret data goes through two ExtensionsKt helper calls,
        // and the inner call's result is handed to formatCardNumber before it reaches the view.
        // The card must carry secret data. A null card leaves the field empty.
        cardInfo.tvCardNumber.setText(card == null ? ""
                : b7.ExtensionsKt.formatCardNumber(b7.ExtensionsKt.obfuscate(card.getSecretData().getCardNumber())));
    }
}
