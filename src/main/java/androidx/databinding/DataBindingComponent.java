package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for an app: it lists the
 * instance binding adapters, and this app has none.
 */
public interface DataBindingComponent {
}
