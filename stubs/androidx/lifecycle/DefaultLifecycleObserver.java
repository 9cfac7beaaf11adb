// Replacement of androidx.lifecycle's DefaultLifecycleObserver, under its shrunk member names.
package androidx.lifecycle;

public interface DefaultLifecycleObserver extends LifecycleObserver {

    /** Start. */
    void a(LifecycleOwner owner);

    void b(LifecycleOwner owner);

    void c(LifecycleOwner owner);

    /** Stop. */
    void e(LifecycleOwner owner);

    void f(LifecycleOwner owner);

    void g(LifecycleOwner owner);
}
