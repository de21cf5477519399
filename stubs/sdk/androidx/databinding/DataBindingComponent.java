// Stand-in for the interface the data-binding compiler generates into androidx.databinding (the
// runtime library refers to it but does not ship it). The app's binding adapters are all static,
// so the generated interface has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
