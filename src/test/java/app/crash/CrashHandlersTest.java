package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.report.CrashReporter;
import app.report.CrashReporter.ReportFeature;
import app.shield.CrashShield;
import app.thread.ThreadChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlersTest {

    @Test
    public void registerHandlersRunsOnlyTheEnabledHandlers() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReporter.setEnabled(ReportFeature.CrashReport, false);
            CrashReporter.setEnabled(ReportFeature.AnrReport, false);
            CrashHandlers.registerHandlers();
            assertFalse(CrashShield.isEnabled());
            assertTrue(ShadowLog.getLogsForTag("Profiler").isEmpty());
            assertTrue(ShadowLog.getLogsForTag("AnrWatchdog").isEmpty());
            assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());

            CrashReporter.setEnabled(ReportFeature.CrashReport, true);
            CrashReporter.setEnabled(ReportFeature.ThreadCheck, false);
            CrashHandlers.registerHandlers();
            assertTrue(CrashShieldMonitor.isEnabled());
            assertTrue(CrashShield.isEnabled());
            assertFalse(ThreadChecker.isEnabled());
            assertFalse(ShadowLog.getLogsForTag("Profiler").isEmpty());
            assertTrue(ShadowLog.getLogsForTag("AnrWatchdog").isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            for (ReportFeature feature : ReportFeature.values()) {
                CrashReporter.setEnabled(feature, true);
            }
        }
    }
}
