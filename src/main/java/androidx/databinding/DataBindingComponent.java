package androidx.databinding;

/** The app's binding component: the data binding compiler would generate it; no binding adapters need one here. */
public interface DataBindingComponent {
}
