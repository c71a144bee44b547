package app.physics;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import controller.CartController;
import game.core.GameContext;
import app.worlds.BaseWorld;

/**
 * The type Level controller.
 * <p>
 * In this level controller, It will be handle below objects:
 * 1. Ground Terrain
 * 2. The wall body behind the cart
 * 3. The cart controller
 */
public class LevelController {
    /**
     * The Terrain.
     */
    private GroundTerrain terrain;
    /**
     * The World.
     */
    private World world;
    /**
     * The Last camera x.
     */
    private float lastCameraX;
    /**
     * The Game.
     */
    private GameContext game;
    /**
     * The Camera.
     */
    private Camera camera;
    private Body wallBody;
    /**
     * The Cart controller.
     */
    private CartController cartController;
    /**
     * The Body factory.
     */
    private BodyFactory bodyFactory;
    /**
     * The View port.
     */
    private StretchViewport viewport;

    /**
     * Instantiates a new Level controller.
     *
     * @param game       the game
     * @param baseWorld  the base world
     * @param box2DWorld the box 2 d world
     */
    public LevelController(GameContext game, BaseWorld baseWorld, World box2DWorld) {
        this.game = game;
        this.bodyFactory = game.getBodyFactory();
        this.viewport = game.getStretchViewport();
        this.camera = viewport.getCamera();
        this.lastCameraX = viewport.getCamera().position.x;
        this.world = box2DWorld;
        setupLevel(baseWorld);
    }

    /**
     * Setup level.
     *
     * @param baseWorld the base world
     */
    private void setupLevel(BaseWorld baseWorld) {
        // The camera is put at the origin before the terrain is built. GroundTerrain reads camera
        // x in its constructor, and x = 0 keeps it from shifting, so createGround below builds the
        // first ground from the initial points.
        game.getStretchViewport().getCamera().position.set(0.0f, 0.0f, 0.0f);
        // On restart, the previous controller is stopped before a new one replaces it.
        if (cartController != null) {
            cartController.stop();
        }
        terrain = new GroundTerrain(game.getStretchViewport(), world);
        terrain.createGround();
        // The wall is kinematic with category 0x0004, the ground's category, so vehicle fixtures
        // (mask 0x0002 | 0x0004) collide with it. Half extents 0.1 by 15 make it 0.2 wide and 30
        // tall, placed 30 units past the first terrain point.
        wallBody = bodyFactory.createBoxBody(terrain.getFirstPoint().x + 30f, camera.position.y, 0.1f, 15.0f, 1f, BodyDef.BodyType.KinematicBody, false, (short) 0x0004, (short) -1);
        wallBody.setUserData("WallBody");

        cartController = new CartController(game, terrain, baseWorld);
    }

    /**
     * Reposition wall.
     * <p>
     * The wall is moved back near the start of the terrain when the camera moves backwards.
     */
    private void repositionWall() {
        // This runs only when the camera moved left. lastCameraX is updated on every call, so the
        // comparison is always against the previous update.
        if (viewport.getCamera().position.x < lastCameraX) {
            // setTransform is skipped when the wall's x already matches; its y is not compared.
            if ((wallBody.getPosition().x != terrain.getFirstPoint().x + 25.5f)) {
                wallBody.setTransform(terrain.getFirstPoint().x + 25.5f, camera.position.y - 5f, 0.0f);
                System.out.println("We're moving back");
            }
        }
        lastCameraX = viewport.getCamera().position.x;
    }

    /**
     * Pause.
     */
    public void pause() {
        terrain.reset();
        cartController.stop();
    }

    /**
     * Gets terrain.
     *
     * @return the terrain
     */
    public GroundTerrain getTerrain() {
        return terrain;
    }

    /**
     * Reset cart.
     */
    public void resetCart() {
        if (cartController != null) {
            cartController.reset();
        }
    }

    /**
     * Restart.
     *
     * @param world the world
     */
    public void restart(BaseWorld world) {
        setupLevel(world);
    }

    /**
     * Update.
     */
    public void update() {
        if (terrain != null) {
            terrain.refresh();
            cartController.update();
            repositionWall();
        }
    }
}
