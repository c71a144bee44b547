package games;

/**
 * Stand-in for the game-services sign-in client, answering from the LocalAccount. No sign-in
 * screen can be shown here: an interactive sign-in signs in the name a test set for the prompt, if
 * any, and gives the account's state.
 */
public class SignInClient {

    public Task<AuthResult> isAuthenticated() {
        return Task.done(new AuthResult(LocalAccount.isSignedIn()));
    }

    public Task<AuthResult> signIn() {
        LocalAccount.prompt();
        return isAuthenticated();
    }
}
