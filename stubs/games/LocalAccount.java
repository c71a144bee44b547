package games;

/**
 * Stand-in for the device's game-services account that the games clients answer from. It is
 * signed out unless a test signs it in.
 */
public final class LocalAccount {

    private static String displayName;
    private static String promptName;

    private LocalAccount() {
    }

    /** Test-only: signs the account in under the given display name. */
    public static void signIn(String name) {
        displayName = name;
    }

    /** Test-only: the name the player signs in under when a sign-in screen is shown. */
    public static void signInOnPrompt(String name) {
        promptName = name;
    }

    /** Test-only: signs the account out. */
    public static void signOut() {
        displayName = null;
        promptName = null;
    }

    static void prompt() {
        if (promptName != null) {
            displayName = promptName;
        }
    }

    static boolean isSignedIn() {
        return displayName != null;
    }

    static String getDisplayName() {
        return displayName;
    }
}
