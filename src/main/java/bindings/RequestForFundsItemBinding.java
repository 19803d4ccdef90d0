/*
 * Renders one request for funds, set through setRequest. It shows the other party's name, the
 * formatted amount with the request's currency, the message, and a status label that is either
 * translated or taken from resources. The received flag, together with the request's editable
 * value, decides whether the accept and deny pair is shown. Each setter invalidates, so
 * executeBindings reapplies all of this.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.RequestForFundsModel;
import utils.AmountFormatter;

/**
 * Binding of layout/request_for_funds_item: one request for funds (the other party, amount,
 * message, status); a received one still pending offers accept and deny.
 */
public class RequestForFundsItemBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvAmount;
    public final TextView tvMessage;
    public final TextView tvStatus;
    public final View answerButtons;
    public final Button btnAccept;
    public final Button btnDeny;
    private TranslateModel translate;
    /**
     * True when this row belongs to the received side; answer buttons can appear only then.
     */
    private boolean received;
    private RequestForFundsModel request;

    public RequestForFundsItemBinding(View root) {
        super(root);
        tvName = root.findViewById(R.id.tv_name);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvMessage = root.findViewById(R.id.tv_message);
        tvStatus = root.findViewById(R.id.tv_status);
        answerButtons = root.findViewById(R.id.answer_buttons);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnDeny = root.findViewById(R.id.btn_deny);
    }

    public static RequestForFundsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestForFundsItemBinding(inflateRoot(inflater, R.layout.request_for_funds_item, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setReceived(boolean received) {
        this.received = received;
        invalidateAll();
    }

    public void setRequest(RequestForFundsModel request) {
        this.request = request;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Without a request, the row keeps whatever texts and button visibility it had before.
        if (request == null) return;
        boolean t = translate != null;
        tvName.setText(request.getViewUsername());
        tvAmount.setText(AmountFormatter.INSTANCE.format(request.getAmount()) + " " + request.getCurrency());
        tvMessage.setText(request.getMessage());
        int status = request.getStatus();
        // Status 1 reads as accepted and 2 as denied; any other value, 0 or 3 for instance, reads
        // as pending.
        tvStatus.setText(status == 1 ? (t ? translate.getRequest_accepted() : string(R.string.request_accepted))
                : status == 2 ? (t ? translate.getRequest_denied() : string(R.string.request_denied))
                : (t ? translate.getRequest_pending() : string(R.string.request_pending)));
        // The buttons show only for a received request whose editable value is exactly 1. For
        // example, a received request with editable 1 shows them, while a sent request with
        // editable 1 hides them, as does a received one with editable 0 or 2.
        answerButtons.setVisibility(received && request.getEditable() == 1 ? View.VISIBLE : View.GONE);
        btnAccept.setText(t ? translate.getAccept() : string(R.string.accept));
        btnDeny.setText(t ? translate.getDeny() : string(R.string.deny));
    }
}
