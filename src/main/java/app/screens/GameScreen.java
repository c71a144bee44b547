/*
 * Runs the play session on top of objects borrowed from the shared game context. On the first show
 * it wires the physics world: a contact listener, an optional debug renderer, the controller and
 * an input chain. Every show then starts the controller, restarts it after the first visit, gives
 * the cart to the physics manager and routes input here. Each frame draws through the controller,
 * overlays physics shapes in debug mode, then advances the controller.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.control.InputHandler;
import app.game.GameController;
import app.physics.ContactHandler;
import game.core.GameContext;
import game.core.PhysicsManager;

public class GameScreen implements Screen {
	
	// frame coordinate
    private StretchViewport stretchViewport;
    private ScreenViewport screenViewport;
    private SpriteBatch spriteBatch;
	
	// debug screen
	private Box2DDebugRenderer debugRenderer;
	
	// Game world controller
	private GameController controller;
    private World world;
    private boolean firstShow = true;
    private GameContext game;
    private PhysicsManager physics;
    private SpriteBatch backgroundBatch;
    private InputMultiplexer inputMultiplexer;
    
    /**
     * Only caches shared objects; the world and controller stay null until the first show, so
     * render must not run before show.
     */
    GameScreen(GameContext game) {
        this.game = game;
        this.physics = game.getPhysics();
        this.backgroundBatch = game.getUiBatch();
        this.screenViewport = game.getScreenViewport();
        this.stretchViewport = game.getStretchViewport();
        this.spriteBatch = game.getSpriteBatch(); 
    }

    /**
     * Runs once, from show while world is null; Box2D.init loads the native physics library before
     * the world is touched.
     */
    private void setUpWorld() {
        Box2D.init();
        world = game.getWorld();
        world.setContactListener(new ContactHandler());

        if (game.debug) {
            // Debug renderer exists only when game.debug was true at setup; render() checks the
            // same flag before using it.
            debugRenderer = new Box2DDebugRenderer(true, true, false, true, true, true);
        }

        controller = new GameController(game, world);

        // InputMultiplexer offers each event to processors in order and stops at the first that
        // handles it, so the input handler takes precedence over the on-screen controls stage.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new InputHandler(this.game, controller));
        inputMultiplexer.addProcessor(controller.getControls().getStage());
    }
    
    private void updateController() {
        controller.update();
    }

	@Override
	public void dispose() {
        // Null checks cover disposal before the screen was ever shown, when setUpWorld never ran.
        if (controller != null)
            controller.dispose();
        if (debugRenderer != null)
            debugRenderer.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
	    // Drawing happens before the update, so each frame shows the state left by the previous
	    // frame's step.
	    controller.render();

        if (game.debug) {
            debugRenderer.render(world, stretchViewport.getCamera().combined);
        }
        
        updateController();
	}

	@Override
	public void resize(int width, int height) {
        // Only the run uses the stretch viewport, so its camera gets its size here.
        stretchViewport.update(width, height);
	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
	    if (world == null) {
	        setUpWorld();
        }
	    
		// start runs on every show; restart is added only on later shows, so returning to this
		// screen resets the run.
		controller.start(36f, 5f);

	    if (firstShow == false)
	        controller.restart();
		
		// Set after start so the physics manager refers to the cart of the current run.
		physics.setCart(controller.getCart());
		
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Keeps the Android back key from closing the app so the input chain receives it.
		Gdx.input.setCatchBackKey(true);
		
		game.getManagers().getSoundManager().onScreenChanged("game-screen");

        // Background uses the pixel-based screen camera while game sprites use the stretch camera.
        backgroundBatch.setProjectionMatrix(screenViewport.getCamera().combined);
        spriteBatch.setProjectionMatrix(stretchViewport.getCamera().combined);
        
        firstShow = false;
	}

}
