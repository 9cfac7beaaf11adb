// Replacement of the networking library's error: an HTTP status (0 when there is none), or the
// network failure or unreadable answer that caused it.
package i2;

public class a_2 extends Exception {

    public a_2(int status, Throwable cause) {
        super("HTTP " + status, cause);
    }
}
