package game.core;

import java.util.HashMap;

import vehicle.Vehicle;

/**
 * The garage's offer: the next engine level of the selected vehicle, priced by LevelTables.
 * refresh must run before the offer is read, so it follows the current selection.
 */
public class GarageManager implements Purchasable {
    private final GameContext game;
    private final HashMap<Integer, Integer> engineLevels = LevelTables.getEngineLevels();
    private Vehicle vehicle;

    public GarageManager(GameContext game) {
        this.game = game;
    }

    @Override
    public void refresh() {
        vehicle = game.getPlayerVehicle();
    }

    @Override
    public String getTitle() {
        return vehicle.getDisplayName() + " Engine " + (vehicle.getEngineLevel() + 1);
    }

    @Override
    public String getDescription() {
        return "More engine power for the " + vehicle.getDisplayName() + ".";
    }

    @Override
    public int getPrice() {
        Integer price = engineLevels.get(vehicle.getEngineLevel() + 1);
        return price == null ? 0 : price;
    }

    @Override
    public boolean isAvailable() {
        return vehicle.getEngineLevel() < engineLevels.size() - 1;
    }

    @Override
    public void unlock() {
        vehicle.setEngineLevel(vehicle.getEngineLevel() + 1);
    }
}
