/*
 * Reads and writes the game's saved settings and progress in one libGDX Preferences store: the
 * coin balance, purchase flags for vehicles and worlds, per-vehicle upgrade levels and fuel,
 * per-world distances, multipliers and lengths, the selected map, vehicle and world page, and the
 * sound and music switches. Every accessor goes through getPreferences, which fetches the store
 * once and then reuses it. Getters return a fixed default when their key is absent, setters and
 * increments write and then flush at once, and the reset methods remove a key so its getter falls
 * back to that default.
 */
package app.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
    /**
     * Cached store; null until the first accessor runs.
     */
    private Preferences preferences;

    /**
     * Fetches the store lazily on first use rather than in a constructor, so Gdx.app must already
     * be set when any getter or setter is first called; later calls return the cached instance.
     */
    private Preferences getPreferences() {
        if (preferences == null) {
            // The store name is fixed, so every instance of this class reads and writes the same
            // saved data.
            preferences = Gdx.app.getPreferences("Racer Saved Preferences");
        }

        return preferences;

    }

    /**
     * Upgrade levels for each vehicle (engine, suspension, wheels) read 0 when nothing has been
     * saved.
     */
    public int getMustangEngine() {
        return getPreferences().getInteger("mustang.engine", 0);
    }

    /**
     * Mustang and minicar fuel totals default to 15 and the redute total to 13, while the current
     * fuel of each defaults to 0.
     */
    public int getMustangFuelTotal() {
        return getPreferences().getInteger("mustang.fueltotal", 15);
    }

    public int getMustangFuel() {
        return getPreferences().getInteger("mustang.fuel", 0);
    }

    public boolean isMustangPurchased() {
        return getPreferences().getBoolean("mustang.purchased", false);
    }

    public int getMustangSuspension() {
        return getPreferences().getInteger("mustang.suspension", 0);
    }

    public int getMustangWheels() {
        return getPreferences().getInteger("mustang.wheels", 0);
    }

    /**
     * The key read here is redute.purchased, the same key setReduttePurchased writes, so the two
     * must be changed together.
     */
    public boolean isReduttePurchased() {
        return getPreferences().getBoolean("redute.purchased", false);
    }

    public int getReduteEngine() {
        return getPreferences().getInteger("redute.engine", 0);
    }

    public int getReduteFuelTotal() {
        return getPreferences().getInteger("redute.fueltotal", 13);
    }

    public int getReduteFuel() {
        return getPreferences().getInteger("redute.fuel", 0);
    }

    public int getReduteSuspension() {
        return getPreferences().getInteger("redute.suspension", 0);
    }

    public int getReduteWheels() {
        return getPreferences().getInteger("redute.wheels", 0);
    }

    /**
     * Defaults to HillyWorld for the map and mini for the vehicle when nothing has been saved
     * under these keys.
     */
    public String getSelectedMap() {
        return getPreferences().getString("map.selected", "HillyWorld");
    }

    public String getSelectedVehicle() {
        return getPreferences().getString("vehicle.selected", "mini");
    }

    /**
     * Stored as a float, with a default of 15 when the key is absent.
     */
    public float getTruckSpeed() {
        return getPreferences().getFloat("truck.speed", 15f);
    }

    /**
     * The world page defaults to 1, not 0.
     */
    public int getWorldPage() {
        return getPreferences().getInteger("world.page", 1);
    }

    /**
     * Music and sound are both on by default, so a new store starts with audio enabled.
     */
    public boolean isMusicEnabled() {
        return getPreferences().getBoolean("music.enabled", true);
    }

    public boolean isSoundEnabled() {
        return getPreferences().getBoolean("sound.enabled", true);
    }

    /**
     * Each setter writes a single key and flushes straight away, so the new value is persisted
     * before the method returns rather than waiting for a later flush.
     */
    public void setAtomicWorldPurchased(boolean isPurchased) {
        getPreferences().putBoolean("atomicworld.ispurchased", isPurchased);
        getPreferences().flush();
    }

    public void setAtomicWorldDistance(int distance) {
        getPreferences().putInteger("atomicworld.distance", distance);
        getPreferences().flush();
    }

    public void setCoins(int coins) {
        getPreferences().putInteger("coins", coins);
        getPreferences().flush();
    }

    public void setDarkForestWorldPurchased(boolean isPurchased) {
        getPreferences().putBoolean("darkforestworld.ispurchased", isPurchased);
        getPreferences().flush();
    }

    public void setDarkForestDistance(int distance) {
        getPreferences().putInteger("darkforest.distance", distance);
        getPreferences().flush();
    }

    public void setDesertWorldPurchased(boolean isPurchased) {
        getPreferences().putBoolean("desertworld.ispurchased", isPurchased);
        getPreferences().flush();
    }

    public void setDesertDistance(int distance) {
        getPreferences().putInteger("desert.distance", distance);
        getPreferences().flush();
    }

    /**
     * Reads through the getter, so a missing key counts as 0: the first call stores 100, the next
     * 200, then 300, and so on.
     */
    public void incrementAtomicWorldMultiplier() {
        int multiplier = getAtomicWorldMultiplier();
        getPreferences().putInteger("atomicworld.multiplier", multiplier + 100);
        getPreferences().flush();
    }

    public void setFirebuggyPurchased(boolean isPurchased) {
        getPreferences().putBoolean("firebuggy.purchased", isPurchased);
        getPreferences().flush();
    }

    /**
     * Same step of 100 as the other multipliers, read and written under darkforest.multiplier.
     */
    public void incrementDarkForestMultiplier() {
        int multiplier = getDarkForestMultiplier();
        getPreferences().putInteger("darkforest.multiplier", multiplier + 100);
        getPreferences().flush();
    }

    public void setHillyWorldDistance(int distance) {
        getPreferences().putInteger("hillyworld.distance", distance);
        getPreferences().flush();
    }

    /**
     * Writes desert.multiplier, the key getDesertMultiplier reads.
     */
    public void incrementDesertMultiplier() {
        int multiplier = getDesertMultiplier();
        getPreferences().putInteger("desert.multiplier", multiplier + 100);
        getPreferences().flush();
    }

    public void setLightForestPurchased(boolean isPurchased) {
        getPreferences().putBoolean("lightforest.ispurchased", isPurchased);
        getPreferences().flush();
    }

    /**
     * The key is hilly.multiplier, not the hillyworld prefix the distance uses, so it must stay in
     * step with getHillyMultiplier.
     */
    public void incrementHillyMultiplier() {
        int multiplier = getHillyMultiplier();
        getPreferences().putInteger("hilly.multiplier", multiplier + 100);
        getPreferences().flush();
    }

    public void setLightForestDistance(int distance) {
        getPreferences().putInteger("lightforest.distance", distance);
        getPreferences().flush();
    }

    public void incrementLightForestMultiplier() {
        int multiplier = getLightForestMultiplier();
        getPreferences().putInteger("lightforest.multiplier", multiplier + 100);
        getPreferences().flush();
    }

    /**
     * The string is stored exactly as given; getSelectedMap falls back to HillyWorld only when the
     * key is absent, not for an empty or unknown name.
     */
    public void setSelectedMap(String map) {
        getPreferences().putString("map.selected", map);
        getPreferences().flush();
    }

    public boolean isAtomicWorldPurchased() {
        return getPreferences().getBoolean("atomicworld.ispurchased", false);
    }

    /**
     * Minicar values are written under minicar keys; the matching getters read upgrades as 0 and
     * the fuel total as 15 until these are called.
     */
    public void setMinicarEngine(int minicarEngine) {
        getPreferences().putInteger("minicar.engine", minicarEngine);
        getPreferences().flush();
    }

    /**
     * Every world distance defaults to 350, both when it was never set and after its reset method
     * removes the key.
     */
    public int getAtomicWorldDistance() {
        return getPreferences().getInteger("atomicworld.distance", 350);
    }

    public void setMinicarFuelTotal(int minicarFuelTotal) {
        getPreferences().putInteger("minicar.fueltotal", minicarFuelTotal);
        getPreferences().flush();
    }

    /**
     * Multipliers default to 0, so a world whose multiplier was never raised reads 0.
     */
    public int getAtomicWorldMultiplier() {
        return getPreferences().getInteger("atomicworld.multiplier", 0);
    }

    public void setMinicarFuel(int minicarFuel) {
        getPreferences().putInteger("minicar.fuel", minicarFuel);
        getPreferences().flush();
    }

    /**
     * A new store starts with 100 coins; setCoins stores whatever int it is given and does no
     * range check.
     */
    public int getCoins() {
        return getPreferences().getInteger("coins", 100);
    }

    public void setMinicarSuspension(int minicarSuspension) {
        getPreferences().putInteger("minicar.suspension", minicarSuspension);
        getPreferences().flush();
    }

    public int getDarkForestMultiplier() {
        return getPreferences().getInteger("darkforest.multiplier", 0);
    }

    public void setMinicarWheels(int minicarWheels) {
        getPreferences().putInteger("minicar.wheels", minicarWheels);
        getPreferences().flush();
    }

    /**
     * World purchase flags default to false, so only a world whose setter stored true reads as
     * bought.
     */
    public boolean isDarkForestWorldPurchased() {
        return getPreferences().getBoolean("darkforestworld.ispurchased", false);
    }

    public void setMusicEnabled(boolean musicEnabled) {
        getPreferences().putBoolean("music.enabled", musicEnabled);
        getPreferences().flush();
    }

    public int getDarkForestDistance() {
        return getPreferences().getInteger("darkforest.distance", 350);
    }

    public void setMustangEngine(int mustangEngine) {
        getPreferences().putInteger("mustang.engine", mustangEngine);
        getPreferences().flush();
    }

    public int getDesertMultiplier() {
        return getPreferences().getInteger("desert.multiplier", 0);
    }

    public void setMustangFuelTotal(int mustangFuelTotal) {
        getPreferences().putInteger("mustang.fueltotal", mustangFuelTotal);
        getPreferences().flush();
    }

    public boolean isDesertWorldPurchased() {
        return getPreferences().getBoolean("desertworld.ispurchased", false);
    }

    public void setMustangFuel(int mustangFuel) {
        getPreferences().putInteger("mustang.fuel", mustangFuel);
        getPreferences().flush();
    }

    public int getDesertDistance() {
        return getPreferences().getInteger("desert.distance", 350);
    }

    public void setMustangPurchased(boolean mustangPurchased) {
        getPreferences().putBoolean("mustang.purchased", mustangPurchased);
        getPreferences().flush();
    }

    /**
     * Unlike the world flags, this key is firebuggy.purchased, with no is prefix.
     */
    public boolean isFirebuggyPurchased() {
        return getPreferences().getBoolean("firebuggy.purchased", false);
    }

    public void setMustangSuspension(int mustangSuspension) {
        getPreferences().putInteger("mustang.suspension", mustangSuspension);
        getPreferences().flush();
    }

    public int getHillyMultiplier() {
        return getPreferences().getInteger("hilly.multiplier", 0);
    }

    public void setMustangWheels(int mustangWheels) {
        getPreferences().putInteger("mustang.wheels", mustangWheels);
        getPreferences().flush();
    }

    /**
     * Pairs with setHillyWorldDistance and resetHillyProgress through the shared key
     * hillyworld.distance.
     */
    public int getHillyWorldDistance() {
        return getPreferences().getInteger("hillyworld.distance", 350);
    }

    /**
     * Writes redute.purchased, the key isReduttePurchased reads.
     */
    public void setReduttePurchased(boolean redutePurchased) {
        getPreferences().putBoolean("redute.purchased", redutePurchased);
        getPreferences().flush();
    }

    public boolean isLightForestPurchased() {
        return getPreferences().getBoolean("lightforest.ispurchased", false);
    }

    public void setReduteEngine(int reduteEngine) {
        getPreferences().putInteger("redute.engine", reduteEngine);
        getPreferences().flush();
    }

    public int getLightForestDistance() {
        return getPreferences().getInteger("lightforest.distance", 350);
    }

    /**
     * Once a value is stored here it replaces the default of 13 for getReduteFuelTotal.
     */
    public void setReduteFuelTotal(int reduteFuelTotal) {
        getPreferences().putInteger("redute.fueltotal", reduteFuelTotal);
        getPreferences().flush();
    }

    public int getLightForestMultiplier() {
        return getPreferences().getInteger("lightforest.multiplier", 0);
    }

    public void setReduteFuel(int reduteFuel) {
        getPreferences().putInteger("redute.fuel", reduteFuel);
        getPreferences().flush();
    }

    public int getMinicarEngine() {
        return getPreferences().getInteger("minicar.engine", 0);
    }

    public void setReduteSuspension(int reduteSuspension) {
        getPreferences().putInteger("redute.suspension", reduteSuspension);
        getPreferences().flush();
    }

    public int getMinicarFuelTotal() {
        return getPreferences().getInteger("minicar.fueltotal", 15);
    }

    public void setReduteWheels(int reduteWheels) {
        getPreferences().putInteger("redute.wheels", reduteWheels);
        getPreferences().flush();
    }

    public int getMinicarFuel() {
        return getPreferences().getInteger("minicar.fuel", 0);
    }

    /**
     * Stored as given; getSelectedVehicle returns mini only when the key is missing.
     */
    public void setSelectedVehicle(String vehicle) {
        getPreferences().putString("vehicle.selected", vehicle);
        getPreferences().flush();
    }

    public int getMinicarSuspension() {
        return getPreferences().getInteger("minicar.suspension", 0);
    }

    public void setSoundEnabled(boolean soundEnabled) {
        getPreferences().putBoolean("sound.enabled", soundEnabled);
        getPreferences().flush();
    }

    public int getMinicarWheels() {
        return getPreferences().getInteger("minicar.wheels", 0);
    }

    /**
     * Any int is stored; getWorldPage falls back to 1 only when the key is missing.
     */
    public void setWorldPage(int page) {
        getPreferences().putInteger("world.page", page);
        getPreferences().flush();
    }

    /**
     * A reset removes the stored distance, so the getter gives its default of 350 again.
     */
    public void resetHillyProgress() {
        getPreferences().remove("hillyworld.distance");
        getPreferences().flush();
    }

    /**
     * Clears desert.distance, the same key setDesertDistance and getDesertDistance use, so the
     * desert distance reads 350 again.
     */
    public void resetHillyDesertProgress() {
        getPreferences().remove("desert.distance");
        getPreferences().flush();
    }

    /**
     * A second reset finds nothing left to remove and leaves the getter at its default of 350.
     */
    public void resetDarkProgress() {
        getPreferences().remove("darkforest.distance");
        getPreferences().flush();
    }

    public void resetLightForestProgress() {
        getPreferences().remove("lightforest.distance");
        getPreferences().flush();
    }

    /**
     * Removes only atomicworld.distance; the world's purchase flag and multiplier keys keep their
     * values.
     */
    public void resetAtomicProgress() {
        getPreferences().remove("atomicworld.distance");
        getPreferences().flush();
    }

    /**
     * A world's length defaults to the fixed length its class sets.
     */
    public int getHillyLength() {
        return getPreferences().getInteger("hilly.length", 100);
    }

    /**
     * Default lengths grow from world to world: 100 for hilly, 3200 for desert, 7000 for dark
     * forest, 12000 for light forest and 15000 for atomic.
     */
    public int getHillyDesertLength() {
        return getPreferences().getInteger("desert.length", 3_200);
    }

    public int getDarkLength() {
        return getPreferences().getInteger("darkforest.length", 7_000);
    }

    public int getLightForestLength() {
        return getPreferences().getInteger("lightforest.length", 12_000);
    }

    public int getAtomicLength() {
        return getPreferences().getInteger("atomicworld.length", 15_000);
    }

}
