// Replacement of the support library's AppCompatActivity: the framework Activity, whose support
// action bar is its framework action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** Null when the theme has none. */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
