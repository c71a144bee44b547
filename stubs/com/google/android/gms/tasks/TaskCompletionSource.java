package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services task completion source: completes its task.
 */
public final class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    /** Fails the task. */
    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    /** Completes the task with the result. */
    public void setResult(TResult result) {
        task.complete(result, null);
    }
}
