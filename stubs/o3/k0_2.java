// Stand-in for a Google Play services internal: the task RunnableDispatcher case 24 runs (w).
package o3;

public class k0_2 {
    public void w() {
    }
}
