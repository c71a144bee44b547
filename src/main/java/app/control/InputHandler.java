/*
 * Translates libGDX input events into game actions. Escape requests a physics clear, stops all
 * sounds and switches to the upgrade screen. Key presses and releases are passed to the cart and
 * the sound manager only while the cart still has its first body. The physics manager, cart, sound
 * manager and viewport are read once in the constructor from the game context and controller, so
 * objects swapped in later are not seen here. A touch logs its world position, and other pointer
 * events are ignored.
 */
package app.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.physics.KeyState;

import app.screens.ScreenManager;

import game.core.SoundManager;

import game.core.PhysicsManager;

import game.core.GameContext;

import app.game.GameController;

/**
 * Handles input events.
 */
public class InputHandler implements InputProcessor {

    public InputHandler(GameContext context, GameController controller) {
        this.physics = context.getPhysics();
        this.cart = controller.getCart();
        this.sounds = context.getManagers().getSoundManager();
        this.viewport = context.getStretchViewport();
    }

    private PhysicsManager physics;
    private KeyState cart;
    private SoundManager sounds;
    private StretchViewport viewport;

    private void resetLevel(){
        physics.requestClear();
    }

    @Override
    public boolean keyDown(int keycode) {
        //Capture current key status.

        if (keycode == Input.Keys.ESCAPE){
            this.resetLevel();
            sounds.stopAllSounds();
            ScreenManager.showUpgradeScreen();
        }

        // Keys are passed on only while the cart's first body slot is non-null; PhysicsManager empties
        // the slots when the run is left.
        if (cart.getBodies()[0] != null ) {
            cart.press(keycode);
            sounds.onKeyPressed(keycode);
        }
        // Returning false leaves the event unhandled, so any later processor in a multiplexer also
        // receives it.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        //Callback for key release.
        if ( cart.getBodies()[0] != null ) {
            cart.release( keycode );
            sounds.onKeyReleased( keycode );
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Reads the pointer position from Gdx.input rather than from the screenX/screenY
        // parameters, and maps it through the stretch viewport into world units.
        System.out.println("world coords: " + viewport.unproject(new Vector2(Gdx.input.getX(),Gdx.input.getY())));
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Only drag events are reported as handled, which stops them from reaching later
        // processors.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
