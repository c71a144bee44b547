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

    public InputHandler(GameContext context, GameController playerInput) {
        this.world = context.getPhysics();
        this.keys = playerInput.getSelectedMap();
        this.recorder = context.getManagers().getSoundManager();
        this.viewport = context.getStretchViewport();
    }

    private PhysicsManager world;
    private KeyState keys;
    private SoundManager recorder;
    private StretchViewport viewport;

    private void resetLevel(){
        world.requestClear();
    }

    @Override
    public boolean keyDown(int keycode) {
        //Capture current key status.

        if (keycode == Input.Keys.ESCAPE){
            // After Escape the keycode still goes through the forwarding below.
            this.resetLevel();
            recorder.stopAllSounds();
            ScreenManager.showUpgradeScreen();
        }

        // Keys are passed on only while the cart's first body slot is non-null; PhysicsManager empties
        // the slots when the run is left.
        if (keys.getBodies()[0] != null ) {
            keys.press(keycode);
            recorder.onKeyPressed(keycode);
        }
        // Returning false leaves the event unhandled, so later libGDX input processors still
        // receive it.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        //Callback for key release.
        if ( keys.getBodies()[0] != null ) {
            keys.release( keycode );
            recorder.onKeyReleased( keycode );
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int arg0, int arg1) {
        return false;
    }

    @Override
    public boolean scrolled(float arg0, float arg1) {
        return false;
    }


    @Override
    public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
        // Reads the current pointer from Gdx.input rather than the event arguments, then maps it
        // to world coordinates.
        System.out.println("world coords: " + viewport.unproject(new Vector2(Gdx.input.getX(),Gdx.input.getY())));
        return false;
    }

    @Override
    public boolean touchDragged(int arg0, int arg1, int arg2) {
        // True marks drags as handled, so later processors never see them.
        return true;
    }

    @Override
    public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }
}
