package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdQuery;
import ads.FullScreenCallback;
import ads.LoadFailure;
import ads.RewardListener;

/**
 * Stand-in for the ads SDK's rewarded ad. A load delivers an ad (or, with no fill, an error) on the main looper;
 * showing it runs the full-screen callbacks, grants the reward and then dismisses it.
 */
public class RewardedVideo {

    private static boolean noFill;

    private FullScreenCallback callback;

    /** Test-only: while set, every load fails with no fill. */
    public static void setNoFill(boolean noFill) {
        RewardedVideo.noFill = noFill;
    }

    public static void load(Context context, String adUnitId, AdQuery request, RewardedLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                loadCallback.onLoadFailed(new LoadFailure("No fill for " + adUnitId));
            } else {
                loadCallback.onLoaded(new RewardedVideo());
            }
        });
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, RewardListener rewardListener) {
        callback.onAdShowed();
        callback.onAdImpression();
        rewardListener.onUserEarnedReward(new Reward());
        callback.onAdDismissed();
    }
}
