package platform;

/**
 * The rewarded-ad service the game asks for a "watch ad" reward. AdManager is its Android form.
 */
public interface AdService {

    enum RewardState { WAITING, SUCCESS, FAILED }

    void resetRewardState();

    boolean isAdLoaded();

    void showRewardedAd();

    /** The name of the current RewardState. */
    String getRewardState();
}
