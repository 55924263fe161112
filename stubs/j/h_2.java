// Stand-in for the User Messaging Platform's retry failure listener; the stand-in updates never fail.
package j;

import o4.v0_2;

public final class h_2 {

    public h_2(int id, v0_2 consentInfo) {
    }
}
