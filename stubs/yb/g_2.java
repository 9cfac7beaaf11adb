// Replacement of the reactive library's Observer.
package yb;

public interface g_2<T> {

    void c(bc.b_2 subscription);

    void b(T item);

    void g(Throwable error);

    void a();
}
