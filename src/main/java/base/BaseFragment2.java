package base;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A fragment with a presenter, which createPresenter makes the first time it is asked for.
 */
public abstract class BaseFragment2<P extends BasePresenter<?>> extends BaseFragment {

    private P presenter;

    public abstract BasePresenter<?> createPresenter();

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        return presenter;
    }

    /** A question: its positive answer runs onPositive, its negative one onNegative. */
    public void showAlertDialog(String title, String message, String negativeText, String positiveText,
            Function0<Unit> onPositive, Function0<Unit> onNegative) {
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> onPositive.invoke())
                .setNegativeButton(negativeText, (dialog, which) -> onNegative.invoke())
                .show();
    }
}
