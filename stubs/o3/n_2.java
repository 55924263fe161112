// Stand-in for a Google Play services internal: the task RunnableDispatcher case 23 runs (a).
package o3;

public class n_2 {
    public void a() {
    }
}
