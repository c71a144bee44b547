package androidx.work;

/**
 * Stand-in for an obfuscated WorkManager type handed to app.work.TaskLauncher (no members are used).
 */
public final class b_2 {
}
