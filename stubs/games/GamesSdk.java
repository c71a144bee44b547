package games;

import android.content.Context;

/**
 * Stand-in for the game-services SDK entry point. The clients may only be had once it is
 * initialised.
 */
public final class GamesSdk {

    private static boolean initialised;

    private GamesSdk() {
    }

    public static void initialize(Context context) {
        initialised = true;
    }

    static void checkInitialised() {
        if (!initialised) {
            throw new IllegalStateException("GamesSdk.initialize must be called first");
        }
    }
}
