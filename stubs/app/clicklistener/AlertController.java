// Stand-in for AppCompat's package-private alert controller (androidx.appcompat.app.AlertController): only the button, message, handler and dialog fields that ClickDispatcher kind 0 reads.
package app.clicklistener;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class AlertController {
    public Button mButtonPositive;
    public Message mButtonPositiveMessage;
    public Button mButtonNegative;
    public Message mButtonNegativeMessage;
    public Button mButtonNeutral;
    public Message mButtonNeutralMessage;
    public Handler mHandler;
    public DialogInterface mDialog;
}
