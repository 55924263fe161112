// Stand-in for the User Messaging Platform's internal error; a() gives its form error.
package o4;

import consenterror.ConsentError;

public final class u0_2 {

    public u0_2(String message, int code) {
    }

    public ConsentError a() {
        return new ConsentError();
    }
}
