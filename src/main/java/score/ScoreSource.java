package score;

/**
 * Counts a run reports beside the distance: the summary shows getGems as Front Flips and getCoins
 * as Back Flips.
 */
public interface ScoreSource {

    int getCoins();

    int getGems();
}
