// Stand-in for a Google Play services internal: the task RunnableDispatcher case 22 runs (c).
package n3;

public class h_2 {
    public void c() {
    }
}
