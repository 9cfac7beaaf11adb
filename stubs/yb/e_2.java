// Replacement of the reactive library's ObservableOnSubscribe: the source.
package yb;

public interface e_2<T> {

    void a(d_2<T> emitter) throws Exception;
}
