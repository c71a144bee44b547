package app.screens;

import com.emperor.bilal.MainGame;

import game.core.GameContext;

/**
 * Static registry of screens. init must run first, and until createScreens runs only the loading
 * screen exists.
 */
public class ScreenManager {
    
    private static MainGame mainGame;
    public static void disposeAll() {
        // createScreens assigns all five together, so one null check covers them. loadingScreen is
        // disposed only once that has run.
        if (gameScreen != null) {
            gameScreen.dispose();
            upgradeScreen.dispose();
            loadingScreen.dispose();
            menuScreen.dispose();
            shopScreen.dispose();
            garageScreen.dispose();
            // The menu screens initialized the two dialogs they share.
            game.getMenuController().dispose();
            game.getManagers().getUiManager().dispose();
        }
    }
    
    static void showGameScreen() {
        mainGame.setScreen(gameScreen);
    }
    
    public static void showUpgradeScreen() {
        mainGame.setScreen(upgradeScreen);
    }
    
    public static void showLoadingScreen() {
        mainGame.setScreen(loadingScreen);
    }
    
    public static void showMenuScreen() {
        // menuScreen holds the ShopScreen instance.
        mainGame.setScreen(menuScreen);
    }
    
    public static void showGarageScreen() {
        mainGame.setScreen(garageScreen);
    }
    
    public static void showShopScreen() {
        // shopScreen holds the WorldScreen instance.
        mainGame.setScreen(shopScreen);
    }
    
    public static MainGame getMainGame() {
        return mainGame;
    }

    private static LoadingScreen loadingScreen;
    private static GameScreen gameScreen;
    private static UpgradeScreen upgradeScreen;
    private static ShopScreen menuScreen;
    private static WorldScreen shopScreen;
    private static VehicleScreen garageScreen;
    private static GameContext game;

    public static void init(GameContext game, MainGame mainGame) {
        ScreenManager.game = game;
        ScreenManager.mainGame = mainGame;
        // Built here because it is needed before any asset has loaded.
        loadingScreen = new LoadingScreen(game);
    }

    static void createScreens() {
        upgradeScreen = new UpgradeScreen(game);
        menuScreen = new ShopScreen(game);
        shopScreen = new WorldScreen(game);
        garageScreen = new VehicleScreen(game);
        // Created last, after the other screens.
        gameScreen = new GameScreen(game);
    }
}
