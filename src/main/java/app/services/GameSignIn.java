/*
 * Signs the player in to the games service, exposes their name, and shares a store link. signIn
 * first checks silently whether the player is already authenticated, falls back to the interactive
 * sign-in when not, and on success asks for the current player, keeping up to 22 characters of the
 * display name. Results arrive in completion listeners, so signedIn and playerName change some
 * time after signIn has returned.
 */
package app.services;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import games.GamesClients;
import games.GamesSdk;
import games.SignInClient;

import platform.GameState;

import sharemodel.LinkContent;
import shareui.SharePrompt;

public class GameSignIn implements GameState {
    private final Context context;
    private final Activity activity;
    /**
     * Null until a player request succeeds.
     */
    private String playerName;
    private boolean signedIn;

    public GameSignIn(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public String getPlayerName() {
        // signedIn can be true before the player request completes or after it fails, and then
        // this returns whatever playerName holds, which starts as null; when signed out it returns
        // the fixed text even if a name was stored earlier.
        if (signedIn) {
            return playerName;
        } else {
            return "Not Signed In";
        }

    }

    @Override
    public void shareGame() {
        // Shares a fixed store-page address through a share prompt shown over the activity in
        // automatic mode.
        LinkContent linkContent =
                new LinkContent.Builder().setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")).build();
        SharePrompt sharePrompt = new SharePrompt(activity);
        sharePrompt.show(linkContent, SharePrompt.Mode.AUTOMATIC);
    }

    public void initGameSdk() {
        GamesSdk.initialize(context);
        System.out.println("Game SDK Initialised Called");
    }

    public void signIn() {
        SignInClient gamesSignInClient = GamesClients.getSignInClient(activity);
        gamesSignInClient.isAuthenticated().addOnCompleteListener(authTask -> {
            // The && stops getResult from being read on a failed task, which counts as not
            // authenticated.
            boolean isAuthenticated = (authTask.isSuccessful()) && authTask.getResult().isAuthenticated();

            signedIn = isAuthenticated;

            if (isAuthenticated) {
                System.out.println("Authenticated");
                // The name request is made only after a successful check, and its own listener
                // fills playerName later.
                GamesClients.getPlayersClient(activity).getCurrentPlayer()
                        .addOnCompleteListener(task -> {
                            // A failed request (no network) leaves the name unset.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            playerName = task.getResult().getDisplayName();
                            // Keep at most 22 characters of the display name
                            playerName = playerName.substring(0, Math.min(playerName.length(), 22));
                        });
            } else {
                System.out.println("Authentication failed, trying again");
                // Starts the interactive sign-in when the silent check did not authenticate, and
                // takes its outcome as the sign-in state.
                gamesSignInClient.signIn().addOnCompleteListener(signInTask -> {
                    signedIn = (signInTask.isSuccessful()) && signInTask.getResult().isAuthenticated();
                    if (!signedIn) {
                        return;
                    }
                    GamesClients.getPlayersClient(activity).getCurrentPlayer()
                            .addOnCompleteListener(task -> {
                                if (!task.isSuccessful()) {
                                    return;
                                }
                                playerName = task.getResult().getDisplayName();
                                // A 30-character name keeps its first 22 characters, and a
                                // 10-character name is left unchanged.
                                playerName = playerName.substring(0, Math.min(playerName.length(), 22));
                            });
                });
            }
        });
    }
}
