/*
 * Drives the real game from startGame through its menus by rendering frames and tapping actors,
 * then checks the screen shown and the values in GamePreferences. Buttons are found by their text,
 * by actor name, or, for image buttons, by the skin style they were built with. Coins, purchases
 * and selections are set and read through a separate GamePreferences instance, so the assertions
 * see what the game stored.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.GameTestSupport.context;
import static testsupport.GameTestSupport.find;
import static testsupport.GameTestSupport.frames;
import static testsupport.GameTestSupport.startGame;
import static testsupport.GameTestSupport.tap;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.emperor.bilal.MainGame;

import org.junit.Test;

import app.services.GamePreferences;

/**
 * The menus as a new player clicks through them, from the game's own start.
 */
public class MenuScreensTest {
    private final GamePreferences prefs = new GamePreferences();

    /** Taps the visible button drawn in this skin style. */
    private static void tapStyled(MainGame game, String style, Class<?> styleType) {
        Object wanted = context(game).getSkin().get(style, styleType);
        // Renders a frame before searching, so the search sees the stage as it stands after the
        // last tap.
        game.render();
        // Compares by identity with the style object taken from the skin, so only a button built
        // with that exact style matches.
        Actor button = find(actor -> actor instanceof Button
                && ((Button) actor).getStyle() == wanted);
        assertNotNull("no button in style " + style, button);
        tap(game, button);
    }

    @Test
    public void startLoadsThenShowsVehiclePickerWithHeader() {
        MainGame game = startGame();
        assertTrue(game.getScreen() instanceof VehicleScreen);
        assertNotNull(find("Not Signed In"));
        assertNotNull(find("Vehicles"));
        // Tapping the actor that shows 100 opens the shop.
        tap(game, "100");
        assertTrue(game.getScreen() instanceof ShopScreen);
    }

    @Test
    public void footerOpensEachScreen() {
        MainGame game = startGame();
        tap(game, "Shop");
        assertTrue(game.getScreen() instanceof ShopScreen);
        tap(game, "World");
        assertTrue(game.getScreen() instanceof WorldScreen);
        tap(game, "Vehicle");
        assertTrue(game.getScreen() instanceof VehicleScreen);
        tap(game, "Garage");
        assertTrue(game.getScreen() instanceof UpgradeScreen);
    }

    @Test
    public void settingsTogglesAreSavedAndCloseReturnsToMenu() {
        MainGame game = startGame();
        tapStyled(game, "settings", ImageButtonStyle.class);
        assertNotNull(find("Settings"));
        // Tapping the music-on toggle turns music off. After that the toggle is found in the
        // music-off style, and tapping that turns music back on.
        tapStyled(game, "music-on", ImageTextButtonStyle.class);
        assertFalse(prefs.isMusicEnabled());
        tapStyled(game, "sound-on", ImageTextButtonStyle.class);
        assertFalse(prefs.isSoundEnabled());
        tapStyled(game, "music-off", ImageTextButtonStyle.class);
        assertTrue(prefs.isMusicEnabled());
        tapStyled(game, "quit", ImageButtonStyle.class);
        // quit closes the dialog, so no Settings text remains.
        assertNull(find("Settings"));
    }

    @Test
    public void coinShopShowsThreePacks() {
        MainGame game = startGame();
        tap(game, "Shop");
        assertNotNull(find("2,000"));
        assertNotNull(find("5,000"));
        assertNotNull(find("10,000"));
    }

    @Test
    public void lockedVehicleNeedsMoreCoinsThanItsPrice() {
        MainGame game = startGame();
        Actor redute = find(actor -> "redute".equals(actor.getName()));
        tap(game, redute);
        // With the starting coins, the purchase dialog offers Goto Shop instead, and the vehicle
        // is not bought.
        tap(game, "2000");
        assertNotNull(find("Goto Shop"));
        assertFalse(prefs.isReduttePurchased());
        tapStyled(game, "quit", ImageButtonStyle.class);

        // With 2001 coins and a price of 2000, the purchase leaves 1 coin, the vehicle bought and
        // selected, and the vehicle screen still shown.
        prefs.setCoins(2001);
        tap(game, redute);
        tap(game, "2000");
        assertTrue(prefs.isReduttePurchased());
        assertEquals("redute", prefs.getSelectedVehicle());
        assertEquals(1, prefs.getCoins());
        assertTrue(game.getScreen() instanceof VehicleScreen);

        // Tapping the owned mini selects it and moves on to the upgrade screen.
        tap(game, find(actor -> "mini".equals(actor.getName())));
        assertEquals("mini", prefs.getSelectedVehicle());
        assertTrue(game.getScreen() instanceof UpgradeScreen);
    }

    @Test
    public void worldPickerSelectsEndlessWorldsAndSellsTheOthers() {
        MainGame game = startGame();
        tap(game, "World");
        tapStyled(game, "arrow-r", ImageButtonStyle.class);
        // Renders 120 frames after the arrow tap so that the next page is in place before its
        // price is tapped.
        frames(game, 120);
        // The first tap hits the price label written with a comma; the second hits the button
        // showing the plain price.
        tap(game, "3,200");
        tap(game, "3200");
        assertNotNull(find("Goto Shop"));
        tapStyled(game, "quit", ImageButtonStyle.class);

        // With 4000 coins and a price of 3200, the purchase leaves 800.
        prefs.setCoins(4000);
        tap(game, "3,200");
        tap(game, "3200");
        assertTrue(prefs.isDesertWorldPurchased());
        assertEquals(800, prefs.getCoins());
        assertTrue(game.getScreen() instanceof WorldScreen);
        tap(game, "Select");
        assertEquals("HillyDesertWorld", prefs.getSelectedMap());
        // The desert world sits on page 2, reached with a single right arrow.
        assertEquals(2, prefs.getWorldPage());
        assertTrue(game.getScreen() instanceof VehicleScreen);
        tap(game, "World");
        assertNotNull(find("Desert World"));
    }

    @Test
    public void shareUnlocksLightForestForFreeEightSecondsLater() throws InterruptedException {
        MainGame game = startGame();
        tap(game, "World");
        // Three right arrows move from page 1 to page 4, where the share offer is.
        for (int page = 1; page < 4; page++) {
            tapStyled(game, "arrow-r", ImageButtonStyle.class);
            frames(game, 120);
        }
        tap(game, "Share & Unlock");
        assertFalse(prefs.isLightForestPurchased());
        // The unlock does not happen at once. After an 8.5 second wait the world is owned and the
        // coins stand at 100.
        Thread.sleep(8500);
        assertTrue(prefs.isLightForestPurchased());
        assertEquals(100, prefs.getCoins());
    }
}
