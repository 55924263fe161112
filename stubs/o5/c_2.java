// Stand-in for the Google datatransport logging helper (v: log an error); logs nothing.
package o5;

public final class c_2 {
    public static void v(String tag, String message, Exception error) {
    }
}
