/*
 * Checks that CrashHandlers.registerHandlers writes logs under the Profiler and AnrWatchdog tags
 * and installs a different default uncaught exception handler.
 */
package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlersTest {

    @Test
    public void registerHandlersRunsEveryEnabledHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandlers.registerHandlers();
            assertFalse(ShadowLog.getLogsForTag("Profiler").isEmpty());
            assertFalse(ShadowLog.getLogsForTag("AnrWatchdog").isEmpty());
            assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            // Puts back the earlier handler so that the one installed here does not outlive the
            // test.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
