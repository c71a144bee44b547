package app.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.AdFailure;
import ads.AdQuery;
import ads.AdsSdk;
import ads.FullScreenCallback;
import ads.LoadFailure;
import ads.RewardListener;

import adsinit.InitListener;
import adsinit.InitStatus;

import platform.AdService;

import rewarded.Reward;
import rewarded.RewardedLoadCallback;
import rewarded.RewardedVideo;

/**
 * Keeps at most one loaded rewarded ad. rewardState is reported as its enum name: WAITING until an
 * outcome, SUCCESS once the reward is earned, FAILED when a show is requested with no ad loaded or
 * the ad fails to show. Both fields are shared by the game and UI threads.
 */
public class AdManager extends FullScreenCallback implements InitListener, RewardListener, AdService {
    private final String tag = "MainActivity";
    private final Activity activity;
    private final Context context;
    private volatile RewardedVideo rewardedAd;
    private volatile AdService.RewardState rewardState;

    public AdManager(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // Starts at WAITING. Callers read it with getRewardState and return it to WAITING with
        // resetRewardState.
        rewardState = AdService.RewardState.WAITING;
    }

    private void loadRewardedAd() {
        AdQuery adRequest = new AdQuery.Builder().build();
        RewardedVideo.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedLoadCallback() {
                    @Override
                    public void onLoadFailed(LoadFailure loadAdError) {
                        Log.d(tag, loadAdError.toString());
                        // Null means no ad is ready, so isAdLoaded returns false and
                        // showRewardedAd records FAILED.
                        rewardedAd = null;
                    }

                    @Override
                    public void onLoaded(RewardedVideo ad) {
                        rewardedAd = ad;
                        Log.d(tag, "Ad was loaded.");
                        // Registering this object routes the dismiss and show-failure callbacks
                        // below to it.
                        rewardedAd.setFullScreenCallback(AdManager.this);
                    }
                });
    }

    private void showRewardedAdNow() {
        RewardedVideo ad = rewardedAd;
        // A UI-thread callback may have cleared the ad since showRewardedAd checked it.
        if (ad == null) {
            rewardState = AdService.RewardState.FAILED;
            return;
        }
        ad.show(activity, this);
    }

    @Override
    public void onUserEarnedReward(Reward rewardItem) {
        // Handle the reward.
        Log.d(tag, "The user earned the reward.");
        // SUCCESS stays until resetRewardState, or until a later show with no ad loaded overwrites
        // it with FAILED.
        rewardState = AdService.RewardState.SUCCESS;
    }

    @Override
    public void resetRewardState() {
        rewardState = AdService.RewardState.WAITING;
    }

    @Override
    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    @Override
    public void onAdsInitialised(InitStatus initializationStatus) {
        System.out.println("Ads have been initialised");
    }

    @Override
    public void showRewardedAd() {
        if (rewardedAd != null) {
            // Checked again on the UI thread, where the ad may have gone by then.
            activity.runOnUiThread(this::showRewardedAdNow);

        } else {
            Log.d(tag, "The rewarded ad wasn't ready yet.");
            rewardState = AdService.RewardState.FAILED;
        }
    }

    @Override
    public String getRewardState() {
        return rewardState.name();
    }

    @Override
    public void onAdClicked() {
        Log.d(tag, "Ad was clicked.");
    }

    @Override
    public void onAdDismissed() {
        Log.d(tag, "Ad dismissed fullscreen content.");
        // Cleared after use so isAdLoaded is false until the next load completes.
        rewardedAd = null;
        reloadAd();
    }

    @Override
    public void onAdFailedToShow(AdFailure adError) {
        // Called when fullscreen content failed to show.
        Log.e(tag, "Ad failed to show fullscreen content.");
        // Like dismissal, a failed show clears the ad and requests another; the outcome is FAILED.
        rewardedAd = null;
        rewardState = AdService.RewardState.FAILED;
        reloadAd();
    }

    @Override
    public void onAdImpression() {
        Log.d(tag, "Ad recorded an impression.");
    }

    @Override
    public void onAdShowed() {
        Log.d(tag, "Ad showed fullscreen content.");
    }

    public void reloadAd() {
        activity.runOnUiThread(this::loadRewardedAd);
    }

    public void initializeAds() {
        // Only initialises the ads SDK with this object as listener. The first rewarded ad loads
        // only when reloadAd is called.
        AdsSdk.initialize(context, this);
    }
}
