package com.garnonia.stardatefree;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dismiss listener of the what's-new dialog (BaseActivity, kind 1). The dialog's own button stores
 * the dismissal (show_whats_new_free, whats_new_free_dismissed) before it closes the dialog, so the
 * listener only records which screen the dialog was closed on.
 */
public final class WhatsNewDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public WhatsNewDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.i("WhatsNewDialog", "onDismiss: " + this.target.getClass().getSimpleName());
    }
}
