/*
 * Binds one family request row. setTranslateModel and setRequest store their values and call
 * invalidateAll. executeBindings writes the accept and deny labels and the sender line; the two
 * buttons get no listeners here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.family.FamilyRequestModel;

/**
 * Binding of layout/family_request_item: who asks to take the user into their family, accept or deny.
 */
public class FamilyRequestItemBinding extends BaseBinding {
    public final TextView tvSender;
    public final Button btnAccept;
    public final Button btnDeny;
    private TranslateModel translateModel;
    private FamilyRequestModel request;

    public FamilyRequestItemBinding(View root) {
        super(root);
        tvSender = root.findViewById(R.id.tv_sender);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnDeny = root.findViewById(R.id.btn_deny);
    }

    public static FamilyRequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyRequestItemBinding(inflateRoot(inflater, R.layout.family_request_item, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public FamilyRequestModel getRequest() {
        return request;
    }

    public void setRequest(FamilyRequestModel request) {
        this.request = request;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Each label falls back to its own string resource while no model is set.
        btnAccept.setText(translateModel != null ? translateModel.getAccept() : string(R.string.accept));
        btnDeny.setText(translateModel != null ? translateModel.getDeny() : string(R.string.deny));
        // The sender line is the first name, a space, the last name, then the username in
        // parentheses: first "F", last "L" and username "u" give "F L (u)". String concatenation
        // prints a null part as "null", while a null request gives an empty line.
        tvSender.setText(request == null ? "" : request.getFwr_sender_first_name() + " " + request.getFwr_sender_last_name()
                + " (" + request.getFwr_sender_username() + ")");
    }
}
