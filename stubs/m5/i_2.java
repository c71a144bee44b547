package m5;

/**
 * Stand-in for the Play services task completion source: completes its task.
 */
public final class i_2<TResult> {

    private final h_2<TResult> task = new h_2<>();

    public h_2<TResult> a() {
        return task;
    }

    /** Fails the task. */
    public void b(Exception exception) {
        task.complete(null, exception);
    }

    /** Completes the task with the result. */
    public void c(TResult result) {
        task.complete(result, null);
    }
}
