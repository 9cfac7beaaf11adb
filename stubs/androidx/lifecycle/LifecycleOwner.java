// Replacement of androidx.lifecycle's LifecycleOwner.
package androidx.lifecycle;

public interface LifecycleOwner {

    /** Its Lifecycle. */
    Lifecycle b();
}
