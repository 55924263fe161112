// Stand-in for the User Messaging Platform's main-thread helpers: a() (the main-thread check) checks nothing, a is a main-thread handler.
package o4;

import android.os.Handler;
import android.os.Looper;

public final class c0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
    }
}
