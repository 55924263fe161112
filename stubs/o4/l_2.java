// Stand-in for the User Messaging Platform's task that reports a privacy-options form outcome (code 0-3) to its dismissed listener.
package o4;

import consent.FormDismissedListener;

public final class l_2 implements Runnable {
    private final FormDismissedListener listener;

    public l_2(FormDismissedListener listener, int code) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFormDismissed();
    }
}
