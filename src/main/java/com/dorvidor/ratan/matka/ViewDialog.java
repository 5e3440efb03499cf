package com.dorvidor.ratan.matka;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A modal progress dialog shown while a request runs. Hiding it twice, or before it shows, is safe.
 */
public class ViewDialog {

    private final Activity activity;
    private Dialog dialog;

    public ViewDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // Built once, on first show, and reused after that.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back cannot dismiss it while a request runs.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.view_dialog);
        }
        // A finishing activity's window may be gone, and showing a dialog on it can throw, so the
        // show is skipped.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
