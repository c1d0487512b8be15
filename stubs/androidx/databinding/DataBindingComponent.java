// Stands in for the DataBindingComponent interface that the data-binding compiler generates
// (androidx.databinding runtime, not served here). The app declares no instance binding adapters,
// so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
