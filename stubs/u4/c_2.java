// Stand-in for a Play-services task of the User Messaging Platform; c() does nothing.
package u4;

public final class c_2 {

    public void c() {
    }
}
