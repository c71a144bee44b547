/*
 * Holds a player's display name, fixed at construction.
 */
package games;

/**
 * Stand-in for the game-services player.
 */
public class GamePlayer {

    private final String displayName;

    GamePlayer(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
