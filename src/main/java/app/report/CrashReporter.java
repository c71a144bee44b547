package app.report;

import java.util.EnumSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The switchable features of crash reporting. Every feature starts enabled.
 */
public final class CrashReporter {

    public enum ReportFeature {
        CrashReport,
        CrashShield,
        ThreadCheck,
        ErrorReport,
        AnrReport
    }

    private static final Set<ReportFeature> enabled = EnumSet.allOf(ReportFeature.class);

    private CrashReporter() {
    }

    public static synchronized boolean isEnabled(ReportFeature feature) {
        return enabled.contains(feature);
    }

    /**
     * Hands the feature's enabled flag to the callback.
     */
    public static void register(ReportFeature feature, Function1<Boolean, Unit> callback) {
        callback.invoke(isEnabled(feature));
    }
}
