package app.work;

import android.content.Context;

import java.util.UUID;

import concurrent.WorkFuture;

/**
 * The interface Task runner.
 */
public interface TaskRunner {
    /**
     * Run task work future.
     *
     * @param ctx   the ctx
     * @param id    the id
     * @param input the input
     * @return the work future
     */
    WorkFuture<Void> runTask(Context ctx, UUID id, WorkDefinition input);
}
