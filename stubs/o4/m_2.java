// Stand-in for the User Messaging Platform's privacy-options form manager: c and d hold the loaded form (set by a consent info update while consent is required), b runs tasks at once, a() loads nothing more.
package o4;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class m_2 {
    public final Executor b = new Executor() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
    public final AtomicReference c = new AtomicReference();
    public final AtomicReference d = new AtomicReference();

    public void a() {
    }
}
