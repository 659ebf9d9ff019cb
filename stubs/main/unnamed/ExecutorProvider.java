// Stand-in for Media3's background executor: each task runs on a new thread that has no looper.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor backgroundExecutor() {
        return task -> new Thread(task).start();
    }
}
