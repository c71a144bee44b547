/*
 * Builds a pause overlay stage with a beige panel, a header, a title and Resume and Exit buttons,
 * and runs and draws it only while paused. GameScene creates this menu and calls its act and draw
 * on each render, and the paused flag gates both. togglePause is the single switch: it mirrors the
 * flag into GameContext.paused, swaps Gdx input between this stage and the earlier processor,
 * releases the pedals and hides or shows them. The BACK-key listener and both buttons all go
 * through it.
 */
package game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.screens.ScreenManager;

import game.core.GameContext;
import game.core.PhysicsManager;
import game.core.SoundManager;

/**
 * In-game pause overlay stage.  Manages the pause panel UI and
 * toggles the pause state.
 */
public class PauseMenu extends Stage {

    private final GameContext game;
    private final GameScene scene;
    private final Skin skin;
    private final SoundManager sounds;
    private final ScreenViewport viewport;

    /**
     * Draws the translucent shade over the whole viewport; it is created here and freed in
     * dispose.
     */
    private ShapeRenderer shadeRenderer;
    /**
     * Holds the two buttons. Its bounds copy the panel's, and the header and title are placed from
     * them.
     */
    private Table menuTable;
    private boolean paused;
    /**
     * Processor that had input when the pause began; it stays null until the first pause.
     */
    private InputProcessor runInput;

    public PauseMenu(GameContext gameContext, GameScene scene) {
        this.game = gameContext;
        this.scene = scene;
        this.skin = gameContext.getSkin();
        this.sounds = gameContext.getManagers().getSoundManager();
        this.viewport = gameContext.getScreenViewport();
        // The whole UI is built at once, so the skin and the panel and header textures must
        // already be loaded, or AssetManager.get throws.
        init();
    }

    // region Initialisation
    private void init() {
        setViewport(viewport);
        shadeRenderer = new ShapeRenderer();

        menuTable = new Table();
        // The background must come before the menu because it sets menuTable's position and size,
        // which createHeader and createTitle read.
        buildBackground();
        buildMenu();
        // The table is added after the panel so the buttons draw on top of it.
        addActor(menuTable);
    }

    private void buildBackground() {
        Image panel = new Image((Texture) game.getAssetManager().get("sprites/ui/panel_beige.png"));

        panel.setSize(
            Gdx.graphics.getWidth() * 0.4f,
            Gdx.graphics.getHeight() * 0.4f
        );
        // Centred using the viewport's world width for x and the screen height for y. On a
        // 1000x500 screen with world width 1000, the panel is 400x200 at (300, 150).
        panel.setPosition(
            viewport.getWorldWidth() / 2f - panel.getWidth() / 2f,
            Gdx.graphics.getHeight() * 0.5f - panel.getHeight() / 2f
        );
        addActor(panel);
        menuTable.setPosition(panel.getX(), panel.getY());
        menuTable.setSize(panel.getWidth(), panel.getHeight());
    }

    private void buildMenu() {
        // Resume sits above Exit, the table is padded by 10% of the screen height, and 2% of the
        // screen height separates the buttons.
        menuTable.top().pad(Gdx.graphics.getHeight() * 0.1f)
            .add(createResumeButton()).padBottom(Gdx.graphics.getHeight() * 0.02f)
            .row();
        menuTable.add(createExitButton());

        // Added after the table, so they draw over it, and placed absolutely rather than laid out
        // by it.
        addActor(createHeader());
        addActor(createTitle());
    }

    private TextButton createExitButton() {
        TextButton tb = new TextButton("Exit", skin);
        tb.addListener(new ClickListener() {
            private final PhysicsManager physicsManager = PauseMenu.this.game.getPhysics();

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unpause first so the paused flags are cleared and input returns to the run's input
                // before physics is reset and the menu opens.
                togglePause();
                // Sounds stop before the screen change, and the click plays last so stopAllSounds
                // does not cut it off.
                sounds.stopAllSounds();
                physicsManager.requestClear();
                ScreenManager.showUpgradeScreen();
                sounds.playClick();
            }
        });
        return tb;
    }

    private TextButton createResumeButton() {
        TextButton tb = new TextButton("Resume", skin);
        tb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                togglePause();
                sounds.playClick();
            }
        });
        return tb;
    }

    private Image createHeader() {
        Image header = new Image((Texture) game.getAssetManager().get("sprites/ui/header.png"));
        header.setSize(
            Gdx.graphics.getWidth() * 0.3f,
            Gdx.graphics.getHeight() * 0.12f
        );
        // With the panel from the example above, the header y is 200 + 150/2 + 0.08*500 = 315; the
        // title uses 0.09 instead and lands at 320.
        header.setPosition(
            (menuTable.getWidth() / 2f + menuTable.getX()) - (header.getWidth() / 2f),
            menuTable.getHeight() + (menuTable.getY() / 2f) + Gdx.graphics.getHeight() * 0.08f
        );
        return header;
    }

    private Label createTitle() {
        Label title = new Label("Pause", skin);
        title.setFontScale(0.9f);
        title.setAlignment(Align.center);
        title.setPosition(
            (menuTable.getWidth() / 2 + menuTable.getX()) - (title.getWidth() / 2),
            menuTable.getHeight() + (menuTable.getY() / 2f) + Gdx.graphics.getHeight() * 0.09f
        );
        return title;
    }
    // endregion

    @Override
    public void act() {
        // While not paused the stage is frozen, so its actions do not advance.
        if (paused) {
            super.act();
        }
    }

    @Override
    public void draw() {
        if (paused) {
            // Blending must be on for the 0.5 alpha to darken the scene instead of painting it
            // solid black; it is switched off again after the shade.
            Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            // The rectangle is set in world coordinates around the camera position, so it covers
            // the visible area wherever the camera sits.
            shadeRenderer.setProjectionMatrix(viewport.getCamera().combined);

            shadeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shadeRenderer.setColor(new Color(0f, 0f, 0f, .5f));
            shadeRenderer.rect(
                viewport.getCamera().position.x - viewport.getWorldWidth() / 2f,
                viewport.getCamera().position.y - viewport.getWorldHeight() / 2f,
                viewport.getWorldWidth(),
                viewport.getWorldHeight()
            );
            shadeRenderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            // Drawn after the shade so the panel, buttons, header and title appear above it.
            super.draw();
        }
    }

    /**
     * BACK toggles pause, on the HUD stage while the run goes on and on this stage while paused;
     * returning false leaves the event unhandled for other listeners. Call it once per scene.
     */
    public void addInputHandlers() {
        // A single listener object is shared by both stages.
        InputListener backKey = new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    togglePause();
                }
                return false;
            }
        };
        addListener(backKey);
        scene.getStage().addListener(backKey);
    }

    /**
     * Only this stage receives input while paused; resuming gives input back to what had it before
     * (the run's keys and HUD stage). releasePedals() releases both pedals on each toggle.
     */
    public void togglePause() {
        // The flag flips first, so the branch below acts on the new state.
        paused = !paused;
        GameContext.paused = paused;
        menuTable.setVisible(paused);
        scene.releasePedals();

        if (paused) {
            // Captured each time a pause starts, so resume restores whatever had input at that
            // moment.
            runInput = Gdx.input.getInputProcessor();
            Gdx.input.setInputProcessor(this);
            // Pedals stay hidden and the engine stays silent until resume turns both back on.
            scene.setPedalsEnabled(false);
            sounds.stopEngine();
        } else {
            sounds.loopEngine();
            Gdx.input.setInputProcessor(runInput);
            scene.setPedalsEnabled(true);
        }
    }

    @Override
    public void dispose() {
        // The no-argument Stage constructor made its own batch, which super.dispose frees; the
        // ShapeRenderer has to be freed separately.
        super.dispose();
        shadeRenderer.dispose();
    }
}
