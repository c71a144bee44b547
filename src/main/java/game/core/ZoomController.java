/*
 * Eases the camera zoom toward a target that grows with the vehicle's speed, moving a fixed step
 * per update and keeping it between 3 and 4.5.
 */
package game.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import app.physics.KeyState;

public class ZoomController {
    private KeyState vehicle;
    private OrthographicCamera camera;

    private float maxZoom;
    private float minZoom;
    private float zoomStep;
    private float currentZoom;

    public ZoomController(GameContext game, KeyState vehicle) {
        this.vehicle = vehicle;

        maxZoom = 4.5f;
        minZoom = 3f;
        zoomStep = 0.003f;
        currentZoom = minZoom;

        camera = (OrthographicCamera) game.getStretchViewport().getCamera();
        // The camera starts at the maximum while currentZoom starts at the minimum; the first
        // update writes currentZoom, so the zoom drops to about 3 whatever the target.
        camera.zoom = maxZoom;
    }

    public void setVehicle(KeyState vehicle) {
        this.vehicle = vehicle;
    }

    public void update() {
        // Only the first body's velocity counts; a speed of 20 gives target 4, and from 3 the zoom
        // needs about 333 updates to reach it, after which it steps back and forth by 0.003 around
        // the target.
        float speed = vehicle.getBodies()[0].getLinearVelocity().len() / 20.0f;
        float targetZoom = speed + minZoom;

        // Zoom moves only while the run is not paused, by 0.003 per call.
        if (!GameContext.paused) {
            if (targetZoom > camera.zoom) {
                currentZoom += zoomStep;
            } else {
                currentZoom -= zoomStep;
            }
        }

        currentZoom = MathUtils.clamp(currentZoom, minZoom, maxZoom);

        camera.zoom = currentZoom;
    }
}
