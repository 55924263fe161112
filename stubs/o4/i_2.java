// Stand-in for the User Messaging Platform's form load failure listener.
package o4;

import consenterror.ConsentError;

public interface i_2 {
    void a(ConsentError error);
}
