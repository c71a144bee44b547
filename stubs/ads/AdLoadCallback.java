package ads;

/**
 * Stand-in for the ads SDK's load callback: told the loaded result of AdLoader.load.
 */
public abstract class AdLoadCallback {

    /** Receives the loaded result; its request id names the load. */
    public abstract void onLoaded(AdLoader loaded);
}
