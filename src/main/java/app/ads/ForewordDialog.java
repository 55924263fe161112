/*
 * Plain Dialog with one extra field, text, which callers fill in.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

public final class ForewordDialog extends Dialog {
    public String text;

    public ForewordDialog(Context context) {
        super(context);
    }

}
