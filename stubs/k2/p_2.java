// Replacement of the networking library's String answer listener.
package k2;

public interface p_2 {

    void b(String response);

    void a(i2.a_2 error);
}
