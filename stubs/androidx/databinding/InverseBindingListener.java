// Stand-in for the androidx.databinding runtime (not served): told when a two-way bound view's
// value changed, so the binding can write it back.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
