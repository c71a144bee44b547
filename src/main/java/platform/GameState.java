package platform;

/**
 * Player account services of the platform: the player's name and sharing the game. GameSignIn is
 * its Android form.
 */
public interface GameState {

    String getPlayerName();

    void shareGame();
}
