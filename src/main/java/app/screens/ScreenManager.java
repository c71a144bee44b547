/*
 * Static registry of one instance per screen plus the shared game context and MainGame. init must
 * run first and creates only the loading screen; createScreens builds the others once assets are
 * loaded. Each show method switches through mainGame.setScreen, so calling one before its screen
 * exists passes null.
 */
package app.screens;

import com.emperor.bilal.MainGame;

import game.core.GameContext;

public class ScreenManager {
    
    private static MainGame mainGame;
    public static void disposeAll() {
        // gameScreen marks that createScreens ran, since all menu screens are created together
        // with it.
        if (gameScreen != null) {
            gameScreen.dispose();
            upgradeScreen.dispose();
            loadingScreen.dispose();
            shopScreen.dispose();
            worldScreen.dispose();
            vehicleScreen.dispose();
            // The menu screens initialized the two dialogs they share.
            game.getSettingsStage().dispose();
            game.getManagers().getUiManager().dispose();
        }
    }
    
    /**
     * Package-private; reached from the upgrade screen's play button.
     */
    static void showGameScreen() {
        mainGame.setScreen(gameScreen);
    }
    
    public static void showUpgradeScreen() {
        mainGame.setScreen(upgradeScreen);
    }
    
    public static void showLoadingScreen() {
        mainGame.setScreen(loadingScreen);
    }
    
    public static void showShopScreen() {
        mainGame.setScreen(shopScreen);
    }
    
    public static void showVehicleScreen() {
        mainGame.setScreen(vehicleScreen);
    }
    
    public static void showWorldScreen() {
        mainGame.setScreen(worldScreen);
    }
    
    public static MainGame getMainGame() {
        return mainGame;
    }

    private static LoadingScreen loadingScreen;
    private static GameScreen gameScreen;
    private static UpgradeScreen upgradeScreen;
    private static ShopScreen shopScreen;
    private static WorldScreen worldScreen;
    private static VehicleScreen vehicleScreen;
    private static GameContext game;

    /**
     * Must precede any show call, which would otherwise use a null MainGame.
     */
    public static void init(GameContext game, MainGame mainGame) {
        ScreenManager.game = game;
        ScreenManager.mainGame = mainGame;
        loadingScreen = new LoadingScreen(game);
    }

    /**
     * Called by the loading screen after the asset manager finishes, so the new screens can read
     * loaded assets.
     */
    static void createScreens() {
        upgradeScreen = new UpgradeScreen(game);
        shopScreen = new ShopScreen(game);
        worldScreen = new WorldScreen(game);
        vehicleScreen = new VehicleScreen(game);
        gameScreen = new GameScreen(game);
    }
}
