// Stand-in for the androidx.databinding runtime (not served): the component handed to bindings.
// The app's bindings use no custom adapters through it.
package androidx.databinding;

public interface DataBindingComponent {
}
