package games;

/**
 * Stand-in for the game-services sign-in client, answering from the LocalAccount. No sign-in
 * screen can be shown here, so an interactive sign-in gives the account's current state.
 */
public class SignInClient {

    public Task<AuthResult> isAuthenticated() {
        return Task.done(new AuthResult(LocalAccount.isSignedIn()));
    }

    public Task<AuthResult> signIn() {
        return isAuthenticated();
    }
}
