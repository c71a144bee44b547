/*
 * Wires crash, error and ANR report callbacks into CrashReporter and reacts to their outcome.
 * registerHandlers registers one Kotlin Function1 per feature; each unboxes the Boolean result,
 * calls the matching private handler and returns Unit.INSTANCE as Kotlin requires. The handlers
 * act only on success. A crash report flushes the profiler and turns on crash shielding or thread
 * checks when those features are enabled, an error report triggers ErrorReporter.report, and an
 * ANR report dumps the watchdog.
 */
package app.crash;

import app.report.CrashReporter;

import app.shield.CrashShield;

import app.error.ErrorReporter;

import app.anr.AnrWatchdog;

import app.platform.Platform;

import app.profile.Profiler;

import app.thread.ThreadChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CrashHandlers {

    /**
     * Single shared instance; the constructor is private and all behaviour lives in static
     * methods.
     */
    public static final CrashHandlers INSTANCE = new CrashHandlers();

    private CrashHandlers(){
    }

    private static final void onCrashReport(boolean success){
        if (success){
            Profiler.INSTANCE.flush();

            if (CrashReporter.isEnabled(CrashReporter.ReportFeature.CrashShield)){
                CrashShieldMonitor.enable();
                CrashShield.enable();
            }
            if (CrashReporter.isEnabled(CrashReporter.ReportFeature.ThreadCheck)){
                ThreadChecker.enable();
            }
        }
    }

    private static final void onErrorReport(boolean success){
        if (success){
            ErrorReporter.report();
        }
    }

    public static final void registerHandlers(){
        // On unsupported platforms nothing is registered, so none of the handlers below can run.
        if (!Platform.isSupported()){
            return;
        }

        CrashReporter.register(CrashReporter.ReportFeature.CrashReport, new Function1<Boolean, Unit>(){
           @Override
           public Unit invoke(Boolean success){
               onCrashReport(success.booleanValue());
               return Unit.INSTANCE;
           }
        });

        CrashReporter.register(CrashReporter.ReportFeature.ErrorReport, new Function1<Boolean, Unit>(){
            @Override
            public Unit invoke(Boolean success){
                onErrorReport(success.booleanValue());
                return Unit.INSTANCE;
            }
        });

        CrashReporter.register(CrashReporter.ReportFeature.AnrReport, new Function1<Boolean, Unit>(){
            @Override
            public Unit invoke(Boolean success){
                onAnrReport(success.booleanValue());
                return Unit.INSTANCE;
            }
        });
    }

    private static final void onAnrReport(boolean success){
        if (success){
            AnrWatchdog.dump();
        }
    }
}
