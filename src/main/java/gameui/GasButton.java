/*
 * Draws a gas pedal sprite near the bottom-right of the camera's view and drives the KeyState
 * controller's gas. draw repositions the sprites and touch bounds each frame from the camera. A
 * touch down inside those bounds presses gas, a touch up inside them releases it, and release()
 * clears it from outside.
 */
package gameui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import game.core.GameContext;
import app.physics.KeyState;

public class GasButton extends Actor {
    private KeyState controller;
    private float x, y, width, height;
    private Sprite releasedSprite;
    private Sprite pressedSprite;
    private boolean pressed = false;
    private boolean visible = true;
    /**
     * Captured once at construction; later window resizes do not change sprite sizes or offsets.
     */
    private final float screenWidth, screenHeight;
    private GameContext game;
    private ScreenViewport viewport;

    public GasButton(GameContext game, KeyState controller, final ScreenViewport viewport) {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        this.game = game;
        this.controller = controller;
        this.viewport = viewport;
        loadSprites();
        addInputListeners();
    }

    private void loadSprites() {
        Texture releasedTexture = game.getAssetManager().get("sprites/gas.png");
        Texture pressedTexture = game.getAssetManager().get("sprites/gas-pressed.png");
        releasedSprite = new Sprite(releasedTexture);
        pressedSprite = new Sprite(pressedTexture);

        releasedSprite.setSize(screenWidth * 0.11f, screenHeight * 0.28f);
        pressedSprite.setSize(screenWidth * 0.11f, screenHeight * 0.28f);
    }

    private void addInputListeners() {
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // ClickListener's own touchDown and touchUp are not called here, so only these two
                // handlers act on touches. Returning true routes the matching touchUp to this
                // listener.
                Actor target = hit(x, y, false);
                if (target != null) {
                    controller.pressGas();
                    pressed = true;
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A touch lifted outside the bounds leaves gas pressed. Each release inside the
                // bounds also prints a line to standard output.
                if (hit(x, y, false) != null) {
                    System.out.println("RightBtn Released");
                    controller.releaseGas();
                    pressed = false;
                }
            }
        });
    }

    /**
     * Returns 90 units left of the x last computed in draw, so it is -90 before the first frame.
     */
    public float getIconX() {
        return x - 90;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Example on a 1000-wide screen with the view's right edge at 1000: x is 870 and the
        // 110-wide sprite ends at 980, while the bounds set below span 840 to 1000.
        x = viewport.getCamera().position.x + viewport.getWorldWidth() / 2 - (screenWidth * 0.13f);
        y = viewport.getCamera().position.y - viewport.getWorldHeight() / 2;
        width = releasedSprite.getWidth() + screenWidth * 0.05f;
        height = releasedSprite.getHeight() + screenHeight * 0.08f;

        setBounds(x - screenWidth * 0.03f, y, width, height);
        releasedSprite.setPosition(x, y);
        pressedSprite.setPosition(x, y);
        // Hidden buttons keep their bounds and still respond to touches.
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
        controller.releaseGas();
    }
    public void setRendered(boolean rendered) {
        this.visible = rendered;
    }
}
