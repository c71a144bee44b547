package ads;

/**
 * Stand-in for the ads SDK's error given when a loaded ad fails to show.
 */
public class AdFailure {
}
