package base;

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
}
