package rewarded;

import ads.LoadFailure;

/**
 * Stand-in for the ads SDK's rewarded-ad load callback: gets the loaded ad or the load error.
 */
public abstract class RewardedLoadCallback {

    public abstract void onLoadFailed(LoadFailure error);

    public abstract void onLoaded(RewardedVideo ad);
}
