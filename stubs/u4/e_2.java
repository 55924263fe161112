// Stand-in for the User Messaging Platform's consent request parameters (ConsentRequestParameters): empty.
package u4;

public final class e_2 {
}
