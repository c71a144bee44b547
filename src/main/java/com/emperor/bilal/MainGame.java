package com.emperor.bilal;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.screens.ScreenManager;
import game.core.GameContext;
import platform.AdService;
import platform.GameState;

/**
 * The libGDX application: builds the GameContext, hands it the platform's services and starts on
 * the loading screen. It is also the messenger that draws short messages over the current screen.
 */
public class MainGame extends Game {
    /**
     * How long a message stays on screen, in seconds.
     */
    private static final float MESSAGE_TIME = 3f;

    private final AdService adService;
    private final GameState gameState;
    private GameContext context;
    private BitmapFont font;
    private SpriteBatch messageBatch;
    private String message;
    private float messageTimeLeft;

    /**
     * A null adService means no ads. The menus read the player's name from gameState.
     */
    public MainGame(AdService adService, GameState gameState) {
        this.adService = adService;
        this.gameState = gameState;
    }

    @Override
    public void create() {
        context = new GameContext();
        context.setAdService(adService);
        context.getManagers().setState(gameState);
        messageBatch = new SpriteBatch();
        ScreenManager.init(context, this);
        ScreenManager.showLoadingScreen();
    }

    @Override
    public void render() {
        super.render();
        // The font is set once the loading screen has loaded it; messages wait until then.
        if (message != null && font != null) {
            GlyphLayout layout = new GlyphLayout(font, message);
            messageBatch.getProjectionMatrix().setToOrtho2D(0, 0,
                    Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            messageBatch.begin();
            font.draw(messageBatch, layout, (Gdx.graphics.getWidth() - layout.width) / 2,
                    Gdx.graphics.getHeight() * 0.2f + layout.height);
            messageBatch.end();
            messageTimeLeft -= Gdx.graphics.getDeltaTime();
            if (messageTimeLeft <= 0) {
                message = null;
            }
        }
    }

    public void showMessage(String text) {
        message = text;
        messageTimeLeft = MESSAGE_TIME;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
    }

    @Override
    public void dispose() {
        super.dispose();
        messageBatch.dispose();
        context.disposeAll();
    }
}
