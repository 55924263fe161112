// Stand-in for the User Messaging Platform's consent requester; v is its executor, which runs tasks at once.
package v1;

import java.util.concurrent.Executor;

public final class l_2 {
    public final Executor v = new Executor() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
}
