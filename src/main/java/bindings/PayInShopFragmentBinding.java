/*
 * Shows the in-shop payment amount: a header and a nested PayInShopContentBinding built over the
 * content child view, whose total text takes the amount variable.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pay_in_shop_fragment: what the wallet can pay in a shop.
 */
public class PayInShopFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final PayInShopContentBinding content;
    private String amount;

    public PayInShopFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        content = new PayInShopContentBinding(root.findViewById(R.id.content));
    }

    public static PayInShopFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayInShopFragmentBinding(inflateRoot(inflater, R.layout.pay_in_shop_fragment, parent, attachToParent));
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The amount is shown as given, with no currency or formatting; a null amount leaves the
        // total empty.
        content.tvTotal.setText(amount);
    }
}
