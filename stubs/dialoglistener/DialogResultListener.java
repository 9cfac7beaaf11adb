// Replacement of the info dialog library's result listener.
package dialoglistener;

import android.app.Dialog;

public interface DialogResultListener {

    void onResult(Dialog dialog, Boolean isPositiveResult);
}
