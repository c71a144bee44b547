/*
 * Draws a square pause icon in the top-right corner of the camera's view and toggles the scene's
 * pause menu when it is touched. Position and touch bounds are recomputed on every draw, so hit
 * tests use the last frame's placement. pressed stays true from a touch down on the icon until the
 * next touch up, wherever that lands.
 */
package gameui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import game.core.GameContext;
import game.ui.GameScene;

public class PauseButton extends Actor {
    private Sprite sprite;
    private boolean pressed;
    private final float screenWidth, screenHeight;
    private GameContext game;
    private ScreenViewport viewport;

    public PauseButton(final GameContext game, final GameScene scene, final ScreenViewport viewport) {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        this.game = game;
        this.viewport = viewport;
        setName("PauseBtn");
        loadSprite();
        addListener( new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Actor target = hit(x, y, false);
                if (target != null) {
                    // The menu toggles on touch down, not on release; returning true routes the
                    // following touchUp to this listener.
                    scene.getPauseMenu().togglePause();
                    pressed = true;
                    return true;
                }
                return false;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Cleared on any touch up, even one outside the icon.
                pressed = false;
            }
        });
    }

    private void loadSprite() {
        Texture texture = game.getAssetManager().get("sprites/ui/pause.png");
        sprite = new Sprite(texture);
        // Both sides use screen width, so the icon stays square; on a 1000-wide screen it is
        // 58x58.
        sprite.setSize(screenWidth * 0.058f, screenWidth * 0.058f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Example on a 1000x500 screen with the view spanning 0..1000 and 0..500: x is 940 and y
        // is 442.5, so the icon covers 940..998 horizontally.
        float x = viewport.getCamera().position.x + viewport.getWorldWidth() / 2 - (screenWidth * 0.06f);
        float y = viewport.getCamera().position.y + viewport.getWorldHeight() / 2 - (screenHeight * 0.115f);
        setBounds(x, y, sprite.getWidth(), sprite.getHeight());

        sprite.setPosition(x, y);
        sprite.draw(batch, 1f);
    }

    public boolean isPressed() {
        return pressed;
    }
}
