package adsinit;

/**
 * Stand-in for the ads SDK's initialisation status handed to an InitListener.
 */
public class InitStatus {
}
