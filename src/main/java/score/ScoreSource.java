package score;

/**
 * Counts a run reports beside the distance: the summary shows getFrontFlips as Front Flips and
 * getBackFlips as Back Flips.
 */
public interface ScoreSource {

    int getBackFlips();

    int getFrontFlips();
}
