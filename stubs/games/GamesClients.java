package games;

import android.app.Activity;

/**
 * Stand-in for the game-services client factory: the sign-in and players clients of an activity.
 */
public final class GamesClients {

    private GamesClients() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        GamesSdk.checkInitialised();
        return new SignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        GamesSdk.checkInitialised();
        return new PlayersClient();
    }
}
