// Plain stand-in for the ad service's initialisation: there is no ad server here; it reports
// the ready status at once.
package y5;

import android.content.Context;

public class o_2 {

    public static void a(Context context, d6.c_2 listener) {
        listener.a(new d6.b_2());
    }
}
