// Replacement of the support library's AppCompatActivity: the framework Activity, with J()
// giving its framework action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The action bar, or null when the theme has none. */
    public SupportActionBar J() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new SupportActionBar(bar);
    }

    public static class SupportActionBar {
        private final ActionBar bar;

        SupportActionBar(ActionBar bar) {
            this.bar = bar;
        }

        /** Home as up. */
        public void s(boolean enabled) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }

        /** Show home. */
        public void t(boolean enabled) {
            bar.setDisplayShowHomeEnabled(enabled);
        }

        /** Title. */
        public void v(CharSequence title) {
            bar.setTitle(title);
        }
    }
}
