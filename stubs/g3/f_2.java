package g3;

import android.os.Bundle;

/**
 * Stand-in for an obfuscated ads SDK type: an ad request with its extras.
 */
public final class f_2 {

    private final Bundle extras;

    public f_2(Bundle extras) {
        this.extras = extras;
    }

    /** The request parameters handed to the loader: a copy of the extras. */
    public Object a() {
        return new Bundle(extras);
    }
}
