package game.core;

import java.util.HashMap;

/**
 * Upgrade price per level. Keys are 0-based levels, so the highest level is the table size less
 * one; level 0 is what every vehicle starts with.
 */
public class LevelTables {

    private static HashMap<Integer, Integer> table(int... prices) {
        HashMap<Integer, Integer> levels = new HashMap<>();
        for (int level = 0; level < prices.length; level++) {
            levels.put(level, prices[level]);
        }
        return levels;
    }

    public static HashMap<Integer, Integer> getBodyLevels() {
        return table(0, 400, 900, 1600, 2500);
    }

    public static HashMap<Integer, Integer> getEngineLevels() {
        return table(0, 500, 1000, 2000, 3500);
    }

    public static HashMap<Integer, Integer> getWheelLevels() {
        return table(0, 300, 700, 1200, 2000);
    }

    public static HashMap<Integer, Integer> getSuspensionLevels() {
        return table(0, 300, 600, 1100, 1800);
    }
}
