package g4;

import android.os.Bundle;

/**
 * Stand-in for the Play services telemetry logging options: the API name the data is logged for.
 */
public final class w_2 {

    private final String api;

    public w_2(String api) {
        this.api = api;
    }

    /** The options as extras of the service request. */
    public Bundle d() {
        Bundle extras = new Bundle();
        if (api != null) {
            extras.putString("api", api);
        }
        return extras;
    }
}
