package ads;

/**
 * Stand-in for the ads SDK's full-screen content callback: told when a full-screen ad is shown,
 * seen, clicked, dismissed or fails to show.
 */
public abstract class FullScreenCallback {

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowed() {
    }
}
