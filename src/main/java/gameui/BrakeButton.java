/*
 * Draws a brake pedal sprite pinned to the bottom-left of the camera's view and forwards touches
 * to the KeyState controller. draw recomputes the position, size and touch bounds on every frame
 * from the camera, so the button follows a moving camera, and the listener's hit tests use those
 * bounds. A touch down inside them presses the brake and shows the pressed sprite until a touch up
 * inside them, or a call to release, lets it go.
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
import app.physics.KeyState;

public class BrakeButton extends Actor {
    private KeyState controller;
    private float x, y, width, height;
    private Sprite releasedSprite;
    private Sprite pressedSprite;
    private boolean pressed;
    private boolean visible = true;
    /**
     * Read once in the constructor, so sprite sizes and draw offsets keep the window size from
     * construction time.
     */
    private final float screenWidth, screenHeight;
    private GameContext game;
    private ScreenViewport viewport;

    public BrakeButton(GameContext game, KeyState controller, final ScreenViewport viewport) {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        this.game = game;
        this.controller = controller;
        this.viewport = viewport;
        loadSprites();
        addInputListeners();
    }

    private void loadSprites() {
        Texture releasedTexture = game.getAssetManager().get("sprites/brake.png");
        Texture pressedTexture = game.getAssetManager().get("sprites/brake-pressed.png");
        releasedSprite = new Sprite(releasedTexture);
        pressedSprite = new Sprite(pressedTexture);

        releasedSprite.setSize(screenWidth * 0.11f, screenHeight * 0.28f);
        pressedSprite.setSize(screenWidth * 0.11f, screenHeight * 0.28f);
    }
    private void addInputListeners() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Listener coordinates are local to this actor, so hit succeeds only inside the
                // bounds last set in draw. Returning true makes scene2d deliver the matching
                // touchUp to this listener.
                Actor target = hit(x, y, false);
                if (target != null) {
                    controller.pressBrake();
                    pressed = true;
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A touch lifted outside the bounds leaves the brake pressed; release() clears it
                // whatever the touch position.
                if (hit(x, y, false) != null) {
                    controller.releaseBrake();
                    pressed = false;
                }
            }
        });
    }

    /**
     * x and width are set only by draw, so this returns 0 before the first frame.
     */
    public float getRightEdge() {
        return x + width;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        x = viewport.getCamera().position.x - viewport.getWorldWidth() / 2 + (screenWidth * 0.02f);
        y = viewport.getCamera().position.y  - viewport.getWorldHeight() / 2;
        width = releasedSprite.getWidth() + screenWidth * 0.05f;
        height = releasedSprite.getHeight() + screenHeight * 0.08f;

        // The touch area starts 3% of screen width left of the sprite and is larger than it.
        // Example on a 1000x500 screen: sprite 110x140, bounds 160x180, spanning x-30 to x+130.
        setBounds(x - screenWidth * 0.03f, y, width, height);
        releasedSprite.setPosition(x, y);
        pressedSprite.setPosition(x, y);
        // Hidden buttons still update their bounds and still take touches; only the drawing is
        // skipped.
        if (visible) {
            Sprite s = pressed ? pressedSprite : releasedSprite;
            s.draw(batch);
        }

    }
    public float getButtonHeight() {
        return height;
    }

    public void release() {
        pressed = false;
        controller.releaseBrake();
    }

    public void setRendered(boolean rendered) {
        visible = rendered;
    }

}
