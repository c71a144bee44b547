package g4;

/**
 * Stand-in for the Play services telemetry logging client interface.
 */
public interface v_2 {
    /** Logs the data; the task completes when the service has it. */
    com.google.android.gms.tasks.Task<Void> c(t_2 data);
}
