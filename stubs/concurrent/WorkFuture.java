package concurrent;

import java.util.concurrent.Future;

/**
 * Stand-in for the future type returned by app.work.TaskLauncher and TaskRunner
 * (a ListenableFuture-like result; callers only name it).
 */
public interface WorkFuture<V> extends Future<V> {
}
