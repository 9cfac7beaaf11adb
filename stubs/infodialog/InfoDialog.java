// Replacement of the info dialog library: an AlertDialog with an icon, a coloured positive
// button and an optional negative one.
package infodialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import dialoglistener.DialogResultListener;

public class InfoDialog {

    private final Context context;
    private CharSequence title, message, positiveText;
    private int positiveColor, secondaryColor, icon;
    private boolean cancelable = true, negativeVisible = true, animationEnabled;
    private DialogResultListener listener;

    public InfoDialog(Context context) {
        this.context = context;
    }

    public InfoDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InfoDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InfoDialog setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public InfoDialog setPositiveColor(int color) {
        positiveColor = color;
        return this;
    }

    /** Colour of the message and the negative button. */
    public InfoDialog setSecondaryColor(int color) {
        secondaryColor = color;
        return this;
    }

    public InfoDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public InfoDialog setNegativeVisible(boolean visible) {
        negativeVisible = visible;
        return this;
    }

    public InfoDialog setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        return this;
    }

    public InfoDialog setIcon(int resId) {
        icon = resId;
        return this;
    }

    public InfoDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setIcon(icon).setCancelable(cancelable)
                .setPositiveButton(positiveText, (d, which) -> listener.onResult((Dialog) d, true));
        if (negativeVisible)
            builder.setNegativeButton(android.R.string.cancel, (d, which) -> listener.onResult((Dialog) d, false));
        AlertDialog dialog = builder.create();
        if (!animationEnabled) dialog.getWindow().setWindowAnimations(0);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(secondaryColor);
        ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(secondaryColor);
    }
}
