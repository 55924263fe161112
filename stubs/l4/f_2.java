// Stand-in for the Google Play services App Set ID provider (a: its context).
package l4;

import android.content.Context;

public class f_2 {
    public Context a;
}
