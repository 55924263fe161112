// Stand-in for a Google measurement SDK internal: the value holder ResultCallable returns.
package com.google.android.gms.internal.measurement;

public class o6_2 {
    public o6_2(Object value) {
    }
}
