package game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.physics.KeyState;
import app.worlds.BaseWorld;

import game.FuelManager;
import game.core.GameContext;
import game.core.SoundManager;

import gameui.BrakeButton;
import gameui.GasButton;
import gameui.OutOfFuelStage;
import gameui.PauseButton;

import score.ScoreSource;

/**
 * In-run HUD showing coins, distance against the next milestone, kills, fuel bar and pedals,
 * plus the out-of-fuel countdown that ends the run.
 */
public class GameScene {
    private final GameContext game;
    private final ScoreSource scoreSource;
    private final SoundManager sounds;
    private final Skin skin;
    private final ScreenViewport viewport;

    /**
     * Static, so shared by every GameScene; reset() puts startDistance back to 100 but leaves
     * checkpointReached set.
     */
    public static int startDistance = 100;
    public static boolean checkpointReached = false;

    private Stage stage;
    private final Camera camera;
    private final FuelManager fuelManager;

    private BaseWorld world;
    private PauseMenu pauseMenu;
    private PauseButton pauseButton;
    private BrakeButton leftPedal;
    private GasButton rightPedal;
    private ProgressBar fuelBar;
    private OutOfFuelStage overlay;
    private boolean finished;
    private boolean deathPending;
    private Timer.Task deathTask;
    private Texture greenTexture, yellowTexture, redTexture;
    private KeyState state;
    private Table rootTable;
    private ImageTextButton distanceButton, coinsButton, runnerButton;
    private int distance = 0;
    private int bestScore;
    private int nextMilestone;

    public GameScene(
        GameContext game,
        FuelManager fuelManager,
        ScoreSource scoreSource,
        KeyState state
    ) {
        this.game = game;
        this.camera = game.getStretchViewport().getCamera();
        this.fuelManager = fuelManager;
        this.scoreSource = scoreSource;
        this.world = game.getSelectedMap();
        this.sounds = game.getManagers().getSoundManager();
        this.state = state;
        this.skin = game.getSkin();
        this.viewport = game.getScreenViewport();

        // Only builds the actors; they are attached to the stage on the first show() call.
        createStage();
    }

    private void createStage() {
        stage = new Stage(viewport, game.getUiBatch());
        if (game.debug) { // if testing
            stage.setDebugAll(true);
        }

        rootTable = new Table();

        rootTable.setFillParent(true);
        this.pauseMenu = new PauseMenu(game, this);
        this.pauseButton = new PauseButton(game, this, viewport);
        this.leftPedal = new BrakeButton(game, state, viewport);
        this.rightPedal = new GasButton(game, state, viewport);
        this.overlay = new OutOfFuelStage(game, this);
        overlay.initialize();

        layoutHud();
    }

    private void createCoinsButton() {
        coinsButton = new ImageTextButton("" + game.getCoins(), skin, "gamecoins");
        coinsButton.getLabel().setAlignment(Align.left);
    }

    private void createDistanceButton() {
        distanceButton = new ImageTextButton(distance + "", skin, "gamedistance");
        distanceButton.getLabel().setAlignment(Align.left);
    }

    private ProgressBar createFuelBar() {
        //TODO: Optimize
        fuelBar = new ProgressBar(0f, 1f, 0.01f, false, skin);
        // Three one-pixel-wide solid textures, one per fuel level; the knob drawable stretches
        // them across the filled part of the bar.
        Pixmap greenPixmap, yellowPixmap, redPixmap;
        greenPixmap = new Pixmap(
            1,
            (int) fuelBar.getHeight() - 2,
            Pixmap.Format.RGB565
        );
        greenPixmap.setColor(
            21f / 255,
            147f / 255,
            25f / 255,
            1f
        ); // Set green color for fuel (values between 0 and 1)
        greenPixmap.fillRectangle(0, 0, 1, (int) fuelBar.getHeight());
        greenTexture = new Texture(greenPixmap);
        Sprite fullSprite = new Sprite(greenTexture);
        greenPixmap.dispose(); // Dispose of the Pixmap as it's no longer needed
        // orange bar
        yellowPixmap = new Pixmap(
            1,
            (int) fuelBar.getHeight() - 2,
            Pixmap.Format.RGB565
        );
        yellowPixmap.setColor(
            Color.ORANGE
        ); // Set orange color for fuel
        yellowPixmap.fillRectangle(0, 0, 1, (int) fuelBar.getHeight());
        yellowTexture = new Texture(yellowPixmap);
        Sprite mediumSprite = new Sprite(yellowTexture);
        yellowPixmap.dispose(); // Dispose of the Pixmap as it's no longer needed
        // red bar
        redPixmap = new Pixmap(
            1,
            (int) fuelBar.getHeight() - 2,
            Pixmap.Format.RGB565
        );
        redPixmap.setColor(
            Color.RED
        ); // Set red color for fuel
        redPixmap.fillRectangle(0, 0, 1, (int) fuelBar.getHeight());
        redTexture = new Texture(redPixmap);
        Sprite lowSprite = new Sprite(redTexture);
        redPixmap.dispose(); // Dispose of the Pixmap as it's no longer needed

        // Green is set here explicitly, because setValue(1f) below runs before the change listener
        // is added.
        fuelBar.getStyle().knobBefore = new TextureRegionDrawable(fullSprite);

        // Size and position follow the screen, not the viewport: on 1920x1080 the bar is 384x162,
        // with x = 960 - 192 = 768 and its centre at y = 1026.
        fuelBar.setSize(
            Gdx.graphics.getWidth() * 0.2f,
            Gdx.graphics.getHeight() * 0.15f
        );
        fuelBar.setPosition(
            ((Gdx.graphics.getWidth() * 0.5f) - (fuelBar.getWidth() / 2f)),
            (Gdx.graphics.getHeight() * 0.95f) - (fuelBar.getHeight() / 2f)
        );
        fuelBar.setValue(1f);
        fuelBar.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    ProgressBar pb = (ProgressBar) actor;
                    // Above 0.25 and below 0.7 is orange, 0.25 or less is red, and 0.7 and up is
                    // green; exactly 0.7 stays green.
                    if (pb.getValue() < 0.7f && pb.getValue() > 0.25f) {
                        pb.getStyle().knobBefore =
                            new TextureRegionDrawable(mediumSprite);
                    } else if (pb.getValue() <= 0.25f) {
                        pb.getStyle().knobBefore =
                            new TextureRegionDrawable(lowSprite);
                    } else {
                        pb.getStyle().knobBefore =
                            new TextureRegionDrawable(fullSprite);
                    }
                }
            });

        return fuelBar;
    }

    /**
     * The atlas and font must already be loaded in the asset manager, since AssetManager.get
     * throws otherwise.
     */
    private void createRunnerButton() {
        TextureAtlas textureAtlas = game
            .getAssetManager()
            .get("animation/runningzombie.atlas");
        TextureRegion runnerImage = textureAtlas.findRegion("Walk (1)");
        TextureRegionDrawable runnerDrawable = new TextureRegionDrawable(
            runnerImage
        );
        ImageTextButton.ImageTextButtonStyle ig =
            new ImageTextButton.ImageTextButtonStyle();
        ig.imageUp = runnerDrawable;
        ig.imageDown = runnerDrawable;
        ig.font =
            game.getAssetManager().get("fonts/IBMPlexSerif-Medium.ttf");
        runnerButton =
            new ImageTextButton(
                "" + game.getSelectedMap().getEnemyManager().getKillCount(),
                ig
            );
        runnerButton.getLabel().setAlignment(Align.left);
    }

    /**
     * Only each button's image and label go into the table, giving three rows of icon plus text:
     * coins, distance, zombies killed.
     */
    private void layoutHud() {
        createCoinsButton();
        createDistanceButton();
        createRunnerButton();

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        rootTable
            .top()
            .left(); // place the root table at the left top position

        // Add elements to row0

        rootTable
            .add(coinsButton.getImage()) // setting the coin image
            .size(screenWidth * 0.06f, screenHeight * 0.07f) // set its size
            .pad(5); // set a padding of 5 pixels;
        rootTable
            .add(coinsButton.getLabel()) // set the coin label on same row as the coin image
            .size(screenWidth * 0.2f, 30) // set its size
            .pad(5)
            .row(); // set a padding of 5 pixels; move to next row

        rootTable
            .add(distanceButton.getImage()) // setting the traveled distance image
            .size(screenWidth * 0.06f, screenHeight * 0.07f) // set its size
            .pad(5); // set a padding of 5 pixels;
        rootTable
            .add(distanceButton.getLabel()) // set the traveled distance label on same row as the traveled distance image
            .size(screenWidth * 0.2f, 30) // set its size
            .pad(5)
            .row(); // set a padding of 5 pixels; move to next row

        rootTable
            .add(runnerButton.getImage()) // setting the runner image
            .size(screenWidth * 0.07f, screenHeight * 0.08f) // set its size
            .pad(5); // set a padding of 5 pixels;
        rootTable
            .add(runnerButton.getLabel()) // set the runner label on same row as the runner image
            .size(screenWidth * 0.2f, 30) // set its size
            .pad(5)
            .row(); // set a padding of 5 pixels; move to next row
    }

    /**
     * Per-frame HUD refresh and fuel check.
     */
    public void update() {
        int oldDistance = distance;
        // Distance is the camera x less 47, truncated: a camera at 300.6 shows 253. It never
        // decreases, so moving back does not lower it.
        distance = (int) camera.position.x - 47;
        if (distance < oldDistance) {
            distance = oldDistance;
        }
        // The milestone advances by only 350 per call, so a jump past several milestones catches
        // up over several frames.
        if (distance > nextMilestone) {
            nextMilestone = nextMilestone + 350;
            // The map checkpoint only fires past 100; checkpointReached is set either way.
            if (distance > 100) {
                checkpointReached = true;
                world.onCheckpoint();
                startDistance = world.getCheckpointDistance();
                bestScore = startDistance;
            }
            checkpointReached = true;
        }
        coinsButton.setText(game.getCoins() + "");
        distanceButton.setText("" + distance + "m/" + nextMilestone + "m");
        fuelBar.setValue(fuelManager.getFuelScale());
        // Passes the milestone, not the distance travelled.
        game.setDistance(nextMilestone);
        runnerButton.setText(
            "" + game.getSelectedMap().getEnemyManager().getKillCount()
        );
        // deathPending makes this run once per fuel-out rather than every frame; with an inactive
        // state nothing happens until it becomes active.
        if (fuelManager.getFuelScale() <= 0 && !deathPending) {
            if (state.isActive()) {
                deathPending = true;
                state.getController().reset();
                sounds.stopMovingSound();
                pauseButton.setVisible(false);
                // Grace period of 4 seconds (Timer delays are in seconds) before the run ends.
                deathTask = Timer.schedule(
                    new Timer.Task() {
                        @Override
                        public void run() {
                            // Fuel may have been restored during the delay, in which case the run
                            // continues; a run left during the delay has no cart and ends no more.
                            if (fuelManager.getFuelScale() <= 0 && state.isActive()) {
                                finished = true;
                                overlay.toggleVisibility();
                                releasePedals();
                            }
                        }
                    },
                    4
                );
            }
        }
        // Fuel came back while the countdown was pending, so the shutdown and the countdown are
        // undone.
        if (deathPending && !(fuelManager.getFuelScale() <= 0)) {
            deathTask.cancel();
            pauseButton.setVisible(true);
            state.getController().enable();
            sounds.startMoving();
            deathPending = false;
        }
    }

    public void dispose() {
        stage.dispose();
        pauseMenu.dispose();
        overlay.dispose();
        greenTexture.dispose();
        yellowTexture.dispose();
        redTexture.dispose();
    }

    public int getBackFlips() {
        return scoreSource.getBackFlips();
    }

    public int getDistance() {
        return distance;
    }

    public int getFrontFlips() {
        return scoreSource.getFrontFlips();
    }

    public int getBestScore() {
        return bestScore;
    }

    public PauseMenu getPauseMenu() {
        return pauseMenu;
    }

    public Stage getStage() {
        return stage;
    }

    public int getKillCount() {
        return game.getSelectedMap().getEnemyManager().getKillCount();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The HUD stops drawing once finished; the pause menu and overlay are called every frame
     * regardless.
     */
    public void render() {
        if (!finished) {
            stage.act();
            stage.draw();
        }
        pauseMenu.act();
        pauseMenu.draw();
        overlay.act();
        overlay.draw();
    }

    /**
     * Leaves distance and nextMilestone alone; show() resets those.
     */
    public void reset() {
        pauseButton.setVisible(true);
        deathPending = false;
        finished = false;
        state.getController().enable();
        world = game.getSelectedMap();
        startDistance = 100;
        bestScore = 0;
    }

    /**
     * Releases both pedals so neither stays held, and silences pedal sounds; this also runs on
     * every pause toggle.
     */
    public void releasePedals() {
        leftPedal.release();
        rightPedal.release();
        game.getManagers().getSoundManager().stopMoving();
    }

    void setPedalsEnabled(boolean enabled) {
        leftPedal.setRendered(enabled);
        rightPedal.setRendered(enabled);
    }

    /**
     * The empty-root check attaches the actors, fuel bar, touch listener and pause key listener
     * only once, however often show() runs.
     */
    public void show(final KeyState state) {
        distance = 0; // reset the distance for the start of a new UI screen
        if (!stage.getRoot().hasChildren()) {
            stage.addActor(rootTable);
            stage.addActor(pauseButton);
            stage.addActor(leftPedal);
            stage.addActor(rightPedal);
            stage.addActor(createFuelBar());
            stage.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(
                        InputEvent event,
                        float x,
                        float y,
                        int pointer,
                        int button
                    ) {
                        // Returning false leaves touches on the pause button or pedal areas to
                        // those actors instead of the KeyState.
                        if (pauseButton.isPressed()) {
                            return false;
                        }
                        // Stage y grows upward, so y below the button height means the bottom
                        // strip under a pedal.
                        if (
                            (x < leftPedal.getRightEdge() && y < leftPedal.getButtonHeight()) ||
                            (x > rightPedal.getIconX() && y < rightPedal.getButtonHeight())
                        ) {
                            return false;
                        }
                        // This is the show() parameter from the call that added the listener, not
                        // the field reassigned below.
                        state.onTouch();
                        System.out.println("X: " + x);
                        System.out.println("Y: " + y);
                        System.out.println(
                            "Y Left pedal" + leftPedal.getButtonHeight()
                        );
                        System.out.println(
                            "leftPButton: " + leftPedal.getRightEdge()
                        );
                        System.out.println(
                            "rightPButton: " + rightPedal.getIconX()
                        );
                        return true;
                    }
                }
            );
            pauseMenu.addInputHandlers();
        }
        this.state = state;
        // The first milestone comes from the map's progress.
        nextMilestone = game.getSelectedMap().getProgress();
        state.getController().enable();
    }
}
