/*
 * Opens the system share chooser for a stored text when a dialog button is clicked, starting it
 * through SystemUtils with the owning request's context.
 */
package app.prefs;

import android.content.DialogInterface;
import android.content.Intent;

import app.core.Services;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final ConnectRequest owner;
    public final String text;

    public ShareClickListener(ConnectRequest owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    /**
     * Any dialog button opens the share chooser, because which is never checked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConnectRequest request = this.owner;
        String shareText = this.text;

        SystemUtils utils = Services.instance.utils;
        // The inner ACTION_SEND intent carries the text as plain-text EXTRA_TEXT, and wrapping it
        // with createChooser makes the user pick the target app each time.
        Intent intent = Intent.createChooser((new Intent(Intent.ACTION_SEND)).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText), "Share via");

        SystemUtils.startActivity(request.context, intent);
    }
}
