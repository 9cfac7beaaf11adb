// Replacement of the networking library's JSON answer listener.
package k2;

import org.json.JSONObject;

public interface g_2 {

    void b(JSONObject response);

    void a(i2.a_2 error);
}
