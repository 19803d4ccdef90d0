package bindings;

import android.view.View;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pay_in_shop_content: the amount the wallet can pay in a shop.
 */
public class PayInShopContentBinding extends BaseBinding {
    public final TextView tvTotal;

    public PayInShopContentBinding(View root) {
        super(root);
        tvTotal = root.findViewById(R.id.tv_total);
    }
}
