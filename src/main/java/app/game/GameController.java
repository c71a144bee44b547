package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import app.physics.KeyState;
import app.physics.LevelController;
import app.worlds.BaseWorld;
import game.ExplosionEffects;
import game.PickupManager;
import game.core.DrawTriangles;
import game.core.GameContext;
import game.core.PhysicsManager;
import game.core.ZoomController;
import game.ui.GameScene;

/**
 * One run of the selected world with the player's vehicle. The constructor builds what lasts for
 * the screen's life (the cart object, HUD, pickups, effects); start builds the cart and readies the
 * level on every show, restart builds a fresh level on later shows. update runs after render in
 * each frame.
 */
public class GameController {
    /**
     * The world and the cart move in fixed steps of a 60 fps frame, as many as the frame time
     * holds, so a faster or slower display does not change the game's speed.
     */
    private static final float STEP = 1 / 60f;
    /**
     * A longer frame (a stall) counts as this long.
     */
    private static final float MAX_FRAME = 0.25f;
    /**
     * The camera leads the chassis by this much, so a cart started at x 36 puts the camera at 47,
     * which the HUD shows as 0 m.
     */
    private static final float CAMERA_LEAD_X = 11f;
    private static final float CAMERA_LIFT_Y = 3f;

    private final GameContext game;
    private final World world;
    private final OrthographicCamera camera;
    private final SpriteBatch batch;
    private final PhysicsManager physics;
    private final LevelController level;
    private final KeyState cart;
    private final PickupManager pickups;
    private final GameScene scene;
    private final ZoomController zoom;
    private final ExplosionEffects explosions;
    private final ShaderProgram groundShader;
    private final Mesh groundMesh;
    private final Mesh surfaceMesh;
    private BaseWorld map;
    private DrawTriangles ground;
    private float stepTime;

    public GameController(GameContext game, World world) {
        this.game = game;
        this.world = world;
        this.camera = (OrthographicCamera) game.getStretchViewport().getCamera();
        this.batch = game.getSpriteBatch();
        this.physics = game.getPhysics();
        this.map = game.getSelectedMap();

        level = new LevelController(game, map, world);
        cart = new KeyState(game);
        pickups = new PickupManager(game, level.getTerrain(), cart);
        scene = new GameScene(game, pickups.getFuelManager(), cart, cart);
        zoom = new ZoomController(game, cart);
        explosions = new ExplosionEffects(game);

        // Each ground vertex is x, y, scale, u, v: the scale sits in the colour slot the shader
        // ignores. A band has at most one vertex per terrain point.
        groundShader = DrawTriangles.createShader();
        int maxVertices = level.getTerrain().getSmoothPoints().length;
        groundMesh = new Mesh(false, maxVertices, 0, groundAttributes());
        surfaceMesh = new Mesh(false, maxVertices, 0, groundAttributes());
    }

    private static VertexAttributes groundAttributes() {
        return new VertexAttributes(
                new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                VertexAttribute.ColorPacked(),
                VertexAttribute.TexCoords(0));
    }

    /**
     * Builds the player's cart at (x, y) in the selected world and readies the level, pickups,
     * enemies and HUD for it.
     */
    public void start(float x, float y) {
        map = game.getSelectedMap();
        cart.start(x, y);
        game.getManagers().getSoundManager().setVehicle(cart);
        prepareLevel();
        scene.show(cart);
    }

    /**
     * A later run: the last run's level was queued for clearing when it was left, so a new one is
     * built, and the HUD starts over.
     */
    public void restart() {
        level.restart(map);
        explosions.clear();
        scene.reset();
        prepareLevel();
    }

    private void prepareLevel() {
        map.attachListeners(level.getTerrain(), explosions);
        // Frees the enemies of the last run; the next enemy update spawns a new wave.
        map.resetEnemies();
        pickups.reset(level.getTerrain());
        ground = new DrawTriangles(level.getTerrain(), map);
        ground.generate();
    }

    public void update() {
        // Bodies of a run that was left go before the world steps again.
        if (physics.isPendingClear()) {
            physics.clearBodies();
        }
        // The pause menu holds the world and the cart still.
        if (!GameContext.paused) {
            stepTime += Math.min(Gdx.graphics.getDeltaTime(), MAX_FRAME);
            while (stepTime >= STEP) {
                world.step(STEP, 6, 2);
                cart.update();
                stepTime -= STEP;
            }
        }

        Vector2 chassis = cart.getBodies()[0].getPosition();
        camera.position.set(chassis.x + CAMERA_LEAD_X, chassis.y + CAMERA_LIFT_Y, 0f);
        zoom.update();
        camera.update();

        level.update();
        ground.update();
        pickups.update();
        // The world's enemy manager: spawns waves, counts and frees the dead.
        map.getEnemyManager().update();
        scene.update();
    }

    public void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The world's background layers, then its enemies.
        map.draw();
        batch.end();

        drawGround();

        batch.begin();
        pickups.render();
        cart.draw();
        explosions.render();
        batch.end();

        scene.render();
    }

    /**
     * The ground band with the world's ground texture, then the surface band over its top edge.
     */
    private void drawGround() {
        groundMesh.setVertices(ground.getGroundVertices());
        surfaceMesh.setVertices(ground.getTopGroundVertices());
        groundShader.bind();
        groundShader.setUniformMatrix("u_projTrans", camera.combined);
        groundShader.setUniformi("u_texture", 0);
        drawBand(groundMesh, map.getGroundTexture());
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        drawBand(surfaceMesh, map.getSurfaceTexture());
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    private void drawBand(Mesh mesh, Texture texture) {
        texture.bind(0);
        mesh.render(groundShader, GL20.GL_TRIANGLE_STRIP);
    }

    public void dispose() {
        scene.dispose();
        groundShader.dispose();
        groundMesh.dispose();
        surfaceMesh.dispose();
    }

    /**
     * The run's HUD, whose stage takes touches.
     */
    public GameScene getControls() {
        return scene;
    }

    /**
     * The run's cart, the same object in every run.
     */
    public KeyState getCart() {
        return cart;
    }
}
