// Stand-in for techinessoverloaded's progress-dialog library (JitPack, not served here): a plain
// dialog with a title, a message and an indeterminate spinner; only the members the app calls.
package com.techiness.progressdialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog {
    public static final int MODE_DETERMINATE = 0;
    public static final int MODE_INDETERMINATE = 4;

    private final Dialog dialog;
    private final TextView title;
    private final TextView message;
    private int mode = MODE_DETERMINATE;

    public ProgressDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        title = new TextView(context);
        message = new TextView(context);
        layout.addView(title);
        layout.addView(new ProgressBar(context));
        layout.addView(message);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    /**
     * The mode is only stored; the spinner stays indeterminate either way, unlike the library,
     * whose determinate mode shows a progress bar with set progress.
     */
    public boolean setMode(int mode) {
        this.mode = mode;
        return true;
    }

    public int getMode() { return mode; }

    public void setTitle(CharSequence text) { title.setText(text); }

    public CharSequence getTitle() { return title.getText(); }

    public void setMessage(CharSequence text) { message.setText(text); }

    public CharSequence getMessage() { return message.getText(); }

    public boolean show() {
        dialog.show();
        return true;
    }

    public boolean isShowing() { return dialog.isShowing(); }

    public void dismiss() { dialog.dismiss(); }
}
