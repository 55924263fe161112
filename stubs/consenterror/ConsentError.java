// Stand-in for the User Messaging Platform's form error (FormError); the stand-in forms never fail.
package consenterror;

public class ConsentError {
}
