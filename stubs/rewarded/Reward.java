package rewarded;

/**
 * Stand-in for the ads SDK's reward item, handed over when a rewarded ad is watched.
 */
public class Reward {
}
