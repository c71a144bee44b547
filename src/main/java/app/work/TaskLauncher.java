package app.work;

import android.content.Context;

import java.util.UUID;

import androidx.work.ForegroundInfo;
import concurrent.WorkFuture;

/**
 * The interface Task launcher.
 */
public interface TaskLauncher {
    /**
     * Launch task work future.
     *
     * @param ctx     the ctx
     * @param id      the id
     * @param request the request
     * @return the work future
     */
    public WorkFuture<Void> launchTask(Context ctx, UUID id, ForegroundInfo request);
}
