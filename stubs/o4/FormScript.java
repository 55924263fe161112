// Stand-in for the User Messaging Platform's form web view bridge: a(function, arguments) runs nothing.
package o4;

public final class FormScript {

    public void a(String function, String arguments) {
    }
}
