package games;

/**
 * Stand-in for the game-services players client: the signed-in player of the LocalAccount.
 */
public class PlayersClient {

    public Task<GamePlayer> getCurrentPlayer() {
        if (!LocalAccount.isSignedIn()) {
            return Task.failed(new IllegalStateException("Not signed in"));
        }
        return Task.done(new GamePlayer(LocalAccount.getDisplayName()));
    }
}
