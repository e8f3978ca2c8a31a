package androidx.databinding;

/**
 * The app's binding component type, which data binding's build step normally writes. No layout
 * uses an instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
