package games;

/**
 * Stand-in for the device's game-services account that the games clients answer from. It is
 * signed out unless a test signs it in.
 */
public final class LocalAccount {

    private static String displayName;

    private LocalAccount() {
    }

    /** Test-only: signs the account in under the given display name. */
    public static void signIn(String name) {
        displayName = name;
    }

    /** Test-only: signs the account out. */
    public static void signOut() {
        displayName = null;
    }

    static boolean isSignedIn() {
        return displayName != null;
    }

    static String getDisplayName() {
        return displayName;
    }
}
