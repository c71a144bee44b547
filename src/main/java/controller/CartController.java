package controller;

import app.physics.GroundTerrain;
import app.worlds.BaseWorld;
import game.core.GameContext;
import game.core.SoundManager;

/**
 * The cart's engine sound for one level: its pitch follows the pedals while the level runs, and
 * stop silences the engine when the level is stopped or replaced. The SoundManager must already
 * hold the run's cart (setVehicle) when update first runs.
 */
public class CartController {
    private final SoundManager sounds;
    private boolean stopped;

    public CartController(GameContext game, GroundTerrain terrain, BaseWorld world) {
        this.sounds = game.getManagers().getSoundManager();
    }

    public void update() {
        if (!stopped) {
            sounds.updatePitch();
        }
    }

    public void stop() {
        stopped = true;
        sounds.stopEngine();
    }

    public void reset() {
        stopped = false;
        sounds.resetVehicle();
    }
}
