// Replacement of the reactive library's Disposable: the subscription handle.
package bc;

public interface b_2 {

    void dispose();
}
