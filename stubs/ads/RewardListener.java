package ads;

import rewarded.Reward;

/**
 * Stand-in for the ads SDK's listener told when the user earns the reward of a rewarded ad.
 */
public interface RewardListener {

    void onUserEarnedReward(Reward reward);
}
