// Replacement of the reactive library's emitter.
package yb;

public interface d_2<T> {

    /** Emits an item; null is an error. */
    void b(T item);
}
