/*
 * Shows a modal settings dialog over the main menu with music and sound-effect switches.
 * initialize() builds a centred panel and a two-column table, with labels on top and switch
 * buttons below, plus a title and a close button placed by the table's bounds. Each setting has an
 * ON and an OFF button that share one table cell. A click swaps the other button into that cell,
 * saves the new value in the player data and informs the sound manager. toggle() shows or hides
 * the table and moves input between this stage and the parent screen's stage; act() and draw() run
 * only while the dialog is open.
 */
package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import game.core.GameContext;
import game.core.SoundManager;
import menu.MainMenuScreen;

public class SettingsStage extends Stage {

    private final GameContext game;
    private final Skin skin;
    private final ScreenViewport viewport;
    private ShapeRenderer shapeRenderer;
    private SoundManager sounds;
    private MainMenuScreen parentScreen;
    private Table table;
    /**
     * The ON/OFF pairs; only one button of each pair is in the table at a time, the other is held
     * here until a click swaps it in.
     */
    private ImageTextButton musicOnButton;
    private ImageTextButton musicOffButton;
    private ImageTextButton sfxOnButton;
    private ImageTextButton sfxOffButton;
    /**
     * Flipped only by toggle(); it gates act() and draw().
     */
    private boolean open = false;

    public SettingsStage(final GameContext game) {
        this.game = game;
        skin = game.getSkin();
        viewport = game.getScreenViewport();
    }

    /**
     * Creates both buttons and returns the one matching the saved music setting, so the table
     * starts in the stored state. The listeners read table and sounds when clicked, which
     * initialize() sets first.
     */
    private ImageTextButton createMusicButton() {

        musicOnButton = new ImageTextButton("ON", skin, "music-on");
        musicOnButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        musicOnButton.setVisible(false);
                        // getCell() finds the cell holding the clicked button, and setActor() puts
                        // the other button there with the same size and padding.
                        table.getCell(musicOnButton).setActor(musicOffButton);
                        musicOffButton.setVisible(true);
                        sounds.playClick();
                        game.getPlayerData().setMusicEnabled(false);
                        // Called after setMusicEnabled, so the stored value is already updated
                        // when the sound manager is notified.
                        sounds.onScreenChanged("main-menu");
                    }
                }
        );

        musicOffButton = new ImageTextButton("OFF", skin, "music-off");
        musicOffButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        musicOffButton.setVisible(false);
                        table.getCell(musicOffButton).setActor(musicOnButton);
                        musicOnButton.setVisible(true);
                        sounds.playClick();
                        game.getPlayerData().setMusicEnabled(true);
                        sounds.onScreenChanged("main-menu");
                    }
                }
        );

        // If music is enabled the ON button goes into the table, otherwise OFF; the other button
        // waits for the first click.
        return game.getPlayerData().isMusicEnabled() ? musicOnButton : musicOffButton;
    }

    private Label createMusicLabel() {

        Label label =  new Label("Music", skin);
        label.setAlignment(Align.center);
        return label;
    }

    private ImageButton createBackButton() {
        ImageButton quitButton =
                new ImageButton(skin, "quit");
        // Sizes and offsets scale with the screen width. On a 1920-wide screen the button is 80.64
        // pixels square and sits 53.76 left of and 57.6 below the table's top-right corner.
        float w = Gdx.graphics.getWidth();

        quitButton.setSize(w*0.042f,w*0.042f);
        quitButton.setPosition(table.getWidth() + table.getX() - w * 0.028f,
                table.getHeight() + table.getY() - w * 0.03f);
        quitButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        toggle();
                        sounds.playClick();
                    }
                }
        );

        return quitButton;
    }

    /**
     * The panel is 60% of the width and 70% of the height, centred on the screen; on 1920x1080 it
     * is 1152x756 at (384,162). The table is placed only after the panel is sized so it can copy
     * its bounds.
     */
    private void setupPanel() {
        float h = Gdx.graphics.getHeight();
        float w = Gdx.graphics.getWidth();
        Texture panelTex = game.getAssetManager().get("sprites/ui/panel_beige.png");
        Image panel = new Image(panelTex);
        panel.setSize(w*0.6f, h*0.7f);
        panel.setPosition(w/2-panel.getWidth()/2,
                h/2-panel.getHeight()/2);
        addActor(panel);

        // Table (copying the position and size from panel)
        table.setSize(panel.getWidth(), panel.getHeight());
        table.setPosition(panel.getX(), panel.getY());
    }

    /**
     * The table holds the labels row, then the buttons row. The right padding on the left column,
     * 11% of the height (118.8 on a 1080-high screen), separates the two columns. The title and
     * close button are stage actors rather than cells, and they read the table's bounds, so
     * setupPanel() must run first.
     */
    private void buildLayout() {

        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        table.center();
        table.add(createMusicLabel())
                .padRight(h   *0.11f);
        table.add(createSfxLabel()).row();

        table.add(createMusicButton())
                .size(w*0.2f,h*0.12f)
                .padRight(h  *0.11f);
        table.add(createSfxButton())
                .size(w*0.2f,h*0.12f)
                .row();
        addActor(createTitleLabel());
        addActor(createBackButton());

    }

    private Label createTitleLabel() {
        Label titleLabel = new Label("Settings", skin, "title");
        titleLabel.setAlignment(Align.center);

        // Centred horizontally on the table using the label's width at creation.
        titleLabel.setPosition(table.getWidth() / 2 + table.getX() - titleLabel.getWidth() / 2,
                table.getHeight() + table.getY() / 2 - Gdx.graphics.getHeight() * 0.03f);

        return titleLabel;
    }

    private Label createSfxLabel() {
        Label label =  new Label("SFX", skin);
        label.setAlignment(Align.center);
        return label;
    }

    /**
     * Unlike music, the new sound setting goes straight to the sound manager. In both listeners the
     * click is played before the sound manager's setting changes.
     */
    private ImageTextButton createSfxButton() {
        sfxOnButton = new ImageTextButton("ON", skin, "sound-on");
        // Keeps the speaker icon on the left inside the button's image cell.
        sfxOnButton.getImageCell().left();

        sfxOnButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        sfxOnButton.setVisible(false);
                        table.getCell(sfxOnButton).setActor(sfxOffButton);
                        sfxOffButton.setVisible(true);
                        // The click sound plays while the old setting is still active.
                        sounds.playClick();
                        game.getPlayerData().setSoundEnabled(false);
                        sounds.setSoundEnabled(false);
                    }
                }
        );

        sfxOffButton = new ImageTextButton("OFF", skin, "sound-off");
        sfxOffButton.getImageCell().left();
        sfxOffButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        sfxOffButton.setVisible(false);
                        table.getCell(sfxOffButton).setActor(sfxOnButton);
                        sfxOnButton.setVisible(true);
                        sounds.playClick();
                        game.getPlayerData().setSoundEnabled(true);
                        sounds.setSoundEnabled(true);
                    }
                }
        );

        return game.getPlayerData().isSoundEnabled()? sfxOnButton : sfxOffButton;
    }


    @Override
    public void act() {
        // Skipping act() while closed keeps listeners and actions idle.
        if(open)
            super.act();
    }

    @Override
    public void draw() {

        // The 0.5-alpha black rectangle, blended over the full world area of the viewport, darkens
        // the menu behind the dialog before the stage draws.
        if(open) {
            // Dim everything behind the dialog
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.setProjectionMatrix(viewport.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(new Color(0f, 0f, 0f, 0.5f));
            shapeRenderer.rect(viewport.getCamera().position.x - viewport.getWorldWidth() / 2,
                    viewport.getCamera().position.y - viewport.getWorldHeight() / 2, viewport.getWorldWidth(),
                    viewport.getWorldHeight());
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            super.draw();
        }
    }

    /**
     * The table must exist before setupPanel() and buildLayout() use it. The panel is added first
     * so it draws beneath the table. sounds is assigned last, and the listeners only touch it when
     * clicked.
     */
    public void initialize() {
        setViewport(viewport);

        // Each menu screen initializes this shared stage; they share one renderer.
        if (shapeRenderer == null)
            shapeRenderer = new ShapeRenderer();

        table = new Table();
        if(game.debug)
            table.setDebug(true);
        setupPanel();
        buildLayout();
        addActor(table);
        sounds = game.getManagers().getSoundManager();
    }

    public void setParentScreen(MainMenuScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    /**
     * Unlike the purchase dialog, the table is never cleared, so the switch buttons and their
     * state persist between openings. parentScreen must be set before the first close.
     */
    public void toggle() {

        open = !open;
        table.setVisible(open);
        if (open) {

            Gdx.input.setInputProcessor(this);
        } else {

            Gdx.input.setInputProcessor(parentScreen.getStage());
        }
    }

    /**
     * Releases the stage's resources and the ShapeRenderer.
     */
    @Override
    public void dispose() {
        super.dispose();
        shapeRenderer.dispose();
    }
}
