// Stand-in for an obfuscated WorkManager type handed to app.work.TaskLauncher (no members are used).
package androidx.work;

public final class b_2 {
}
