package androidx.work;

/**
 * Stand-in for WorkManager's ForegroundInfo (work-runtime is served only as an AAR), handed to
 * app.work.TaskLauncher (no members are used).
 */
public final class ForegroundInfo {
}
