package games;

/**
 * Stand-in for the game-services authentication result.
 */
public class AuthResult {

    private final boolean authenticated;

    AuthResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
