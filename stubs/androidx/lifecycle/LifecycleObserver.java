// Replacement of androidx.lifecycle's LifecycleObserver: marks an object that a Lifecycle calls.
package androidx.lifecycle;

public interface LifecycleObserver {
}
