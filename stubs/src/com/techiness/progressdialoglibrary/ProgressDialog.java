// Stand-in for the techiness ProgressDialog library (not the real library): a modal dialog with a spinner and a message, built in code.
package com.techiness.progressdialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog {
    public static final int THEME_LIGHT = 1;
    public static final int THEME_FOLLOW_SYSTEM = 3;

    private final Dialog dialog;
    private final TextView messageView;

    public ProgressDialog(Context context, int theme) {
        // Only THEME_FOLLOW_SYSTEM in night mode gives the dark dialog here, so any other value,
        // including the library's own dark theme, gives the light one.
        boolean night = theme == THEME_FOLLOW_SYSTEM
                && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        dialog = new Dialog(context, night
                ? android.R.style.Theme_DeviceDefault_Dialog_NoActionBar
                : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setCanceledOnTouchOutside(false);

        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        layout.addView(new ProgressBar(dialog.getContext()));
        messageView = new TextView(dialog.getContext());
        messageView.setPadding(pad, 0, 0, 0);
        layout.addView(messageView);
        dialog.setContentView(layout);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
