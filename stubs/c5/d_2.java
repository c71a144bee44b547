package c5;

/**
 * Stand-in for an obfuscated Play services type: the features of the client telemetry API.
 */
public final class d_2 {

    private static final c4.d_2 TELEMETRY = new c4.d_2("CLIENT_TELEMETRY", 1L);

    /** Features a telemetry call needs. */
    public static final c4.d_2[] a = { TELEMETRY };

    /** Features the telemetry service offers. */
    public static final c4.d_2[] b = { TELEMETRY };

    private d_2() {
    }
}
