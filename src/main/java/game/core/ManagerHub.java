/*
 * Creates the purchase UI, garage and sound managers from the context once, loads a localization
 * bundle, and holds a game state that stays null until setState is called.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import app.ui.dialog.PurchaseStage;
import platform.GameState;

public class ManagerHub {

    /**
     * Has no default; only setState changes it.
     */
    private GameState state;
    private final I18NBundle bundle;

    // Managers
    private final PurchaseStage uiManager;
    private final GarageManager garageManager;
    private final SoundManager soundManager;

    public ManagerHub(GameContext context) {

        // I18NBundle picks the properties file under languages/MyBundle that matches the default
        // locale.
        bundle = I18NBundle.createBundle(Gdx.files.internal("languages/MyBundle"));

        // Create game utilities
        uiManager = new PurchaseStage(context);
        garageManager = new GarageManager(context);
        soundManager = new SoundManager(context);
    }

    public GameState getState() {
        return state;
    }

    public PurchaseStage getUiManager() {
        return uiManager;
    }

    public GarageManager getGarageManager() {
        return garageManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setState(GameState state) {
        this.state = state;
    }
}
