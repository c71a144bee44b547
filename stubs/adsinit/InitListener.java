package adsinit;

/**
 * Stand-in for the ads SDK's initialisation-complete listener.
 */
public interface InitListener {

    void onAdsInitialised(InitStatus status);
}
