/*
 * Callback for a two-button dialog: onOk takes no arguments, while onCancel receives the dialog.
 */
package com.pelvelin.compressvideos.utility;

import android.app.Dialog;

public interface TwoButtonDialogListener {
    void onOk();
    void onCancel(Dialog dialog);
}
