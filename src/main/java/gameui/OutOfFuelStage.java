/*
 * Runs an end-of-run overlay stage: a dimmed backdrop, a panel and a table listing distance,
 * kills, flips and level bonus, the coins earned for each, a total, an optional watch-ad button
 * and a garage button. initialize() must run once before the stage is shown, drawn or disposed,
 * since it creates the table and shape renderer. toggleVisibility() shows the overlay, routes
 * input to it and credits the run's coins; act and draw do nothing while it is hidden. While a
 * rewarded ad is in progress, draw polls the ad's result each frame and, on success, doubles the
 * total and credits the extra half.
 */
package gameui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import platform.AdService;
import game.core.GameContext;
import game.core.PhysicsManager;
import game.core.SoundManager;
import game.ui.GameScene;
import app.screens.ScreenManager;

public class OutOfFuelStage extends Stage {
    private final GameScene stats;
    private final GameContext game;
    private final PhysicsManager physics;
    private Table table;
    private ShapeRenderer shapeRenderer;
    private final Skin skin;
    private final SoundManager sounds;
    private final AdService adService;
    /**
     * Starts false, so the overlay stays hidden until the first toggleVisibility.
     */
    private boolean visible;
    /**
     * True from a watch-ad click until draw reads SUCCESS or FAILED; while it is true the garage
     * button ignores clicks.
     */
    private boolean adShown;
    private final ScreenViewport viewport;

    /**
     * Indexed by creation order in layoutTable: stat entries 0 to 4 are distance, kills, front
     * flips, back flips and level bonus; money entries follow the same order, with 5 for the
     * total.
     */
    private final Array<Label> statLabels;
    private final Array<Label> moneyLabels;
    private Label distanceLabel;
    private Label zombiesLabel;
    private Label frontFlipsLabel;
    private Label backFlipsLabel;
    private Label levelBonusLabel;
    private Label moneyDoubledLabel;

    private Texture woodTexture;
    private TextButton watchAdButton;

    public OutOfFuelStage(GameContext game, GameScene stats) {
        this.game = game;
        physics = game.getPhysics();
        moneyLabels = new Array<>();
        statLabels = new Array<>();
        this.stats = stats;
        skin = game.getSkin();
        sounds = game.getManagers().getSoundManager();
        woodTexture = game.getAssetManager().get("sprites/wood.png");
        adService = game.getAdService();
        viewport = game.getScreenViewport();
    }

    /**
     * x and y are in the table's coordinates and are mapped to stage coordinates, so the table
     * must already be positioned and validated. The image is shifted left by sizeMod of the screen
     * width and down by 1.5% of its height, and is added to the stage rather than to the table.
     */
    private void addWoodSprite(float x, float y, float sizeMod) {
        woodTexture = game.getAssetManager().get("sprites/wood.png");

        Image woodImage = new Image(woodTexture);
        woodImage.setSize(Gdx.graphics.getWidth() * 0.464f, Gdx.graphics.getHeight() * 0.081f);
        Vector2 pos = new Vector2(x, y);
        pos = table.localToStageCoordinates(pos);
        woodImage.setPosition(pos.x - Gdx.graphics.getWidth() * sizeMod, pos.y - Gdx.graphics.getHeight() * 0.015f);
        super.addActor(woodImage);
    }

    private Label createBackFlipsLabel() {
        backFlipsLabel = new Label("Back Flips:", skin, "small");
        return backFlipsLabel;
    }

    private Label createBonusesTitle() {
        Label bonusesTitle = new Label("Bonuses", skin, "title");
        bonusesTitle.setFontScale(0.8f);
        bonusesTitle.setAlignment(Align.left);
        return bonusesTitle;
    }

    /**
     * Gets coin values from GameScene and displays them.
     * @param includeDoubled Specify whether the last total should be doubled.
     */
    private void updateCashLabels(boolean includeDoubled) {
        final int distance = stats.getDistance();
        final int kills = stats.getKillCount();
        final int frontFlips = stats.getFrontFlips();
        final int backFlips = stats.getBackFlips();
        final int bestScore = stats.getBestScore();

        statLabels.get(0).setText(distance + "m");
        statLabels.get(1).setText(kills);
        statLabels.get(2).setText(frontFlips);
        statLabels.get(3).setText(backFlips);
        // The level bonus row shows bestScore with every 0 digit removed, while its coin column
        // below uses the full value.
        statLabels.get(4).setText(stripZeros(bestScore));

        // Worked example: distance 403, 24 kills, 3 front and 4 back flips and bestScore 0 give
        // 100 + 24 + 3 + 4 + 0 = 131 coins; integer division drops the remainder of the distance.
        final int distanceCoins = distance / 4;
        final int killCoins = kills;
        final int frontFlipCoins = frontFlips;
        final int backFlipCoins = backFlips;

        moneyLabels.get(0).setText("$" + distanceCoins);
        moneyLabels.get(1).setText("$" + killCoins);
        moneyLabels.get(2).setText("$" + frontFlipCoins);
        moneyLabels.get(3).setText("$" + backFlipCoins);
        moneyLabels.get(4).setText("$" + bestScore);
        int total = distanceCoins + killCoins + frontFlipCoins + backFlipCoins + bestScore;
        // In the example, a doubled call shows $262 and credits 131.
        total *= includeDoubled ? 2 : 1;
        moneyLabels.get(5).setText("$" + total);
        // Credits coins on every call. The base total was credited when the overlay was shown, so
        // a doubled total adds only its second half.
        game.addCoins(includeDoubled ? total / 2 : total);
    }

    private Label createDistanceLabel() {
        distanceLabel = new Label("Distance:", skin, "small");
        return distanceLabel;
    }

    private Label createFrontFlipsLabel() {
        frontFlipsLabel = new Label("Front Flips:", skin, "small");
        return frontFlipsLabel;
    }

    private TextButton createGarageButton() {
        final TextButton button = new TextButton("Garage", skin);
        button.getLabel().setFontScale(0.8f);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hiding first hands input back to the game scene's stage before physics is
                // cleared and the upgrade screen opens.
                if (!adShown) {
                    toggleVisibility();
                    game.getManagers().getSoundManager().stopAllSounds();
                    physics.requestClear();
                    ScreenManager.showUpgradeScreen();
                    // Played after stopAllSounds so the click is not cut off.
                    sounds.playClick();
                }
            }
        });

        return button;
    }

    /**
     * Appends in row order; its initial text is replaced whenever updateCashLabels runs.
     */
    private Label createStatLabel(String str) {
        final Label label = new Label(str, skin, "small");
        statLabels.add(label);
        return label;
    }

    private Label createLevelBonusLabel() {
        levelBonusLabel = new Label("Level Bonus:", skin, "small");
        return levelBonusLabel;
    }

    private void createMoneyDoubledLabel() {
        moneyDoubledLabel = new Label("Money Doubled", skin);
        moneyDoubledLabel.setAlignment(Align.center);
        moneyDoubledLabel.setColor(Color.GREEN);

    }

    /**
     * Appends in row order, and the sixth one created is the total; updateCashLabels overwrites
     * the "$0".
     */
    private Label createMoneyLabel() {
        final Label label = new Label("$0", skin, "small");
        moneyLabels.add(label);
        return label;
    }

    /**
     * Drops every 0 digit from the decimal form: 1050 becomes 15, 100 becomes 1 and -10 becomes
     * -1. Zero returns directly, since stripping its only digit would leave nothing to parse.
     */
    private int stripZeros(int i) {
        if (i != 0) {
            String str = Integer.toString(i);
            str = str.replace("0", "");
            return Integer.parseInt(str);
        } else {
            return 0;
        }
    }

    /**
     * The panel is 50% of screen width by 85% of screen height, centred on half the viewport's
     * world width with its bottom at 10% of screen height. The table gets the same rectangle so
     * its rows sit on the panel.
     */
    private void addPanel() {
        final Texture texture = game.getAssetManager().get("sprites/ui/panel_beige.png");
        final Image panelImage = new Image(texture);
        panelImage.setSize(Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.85f);
        panelImage.setPosition((viewport.getWorldWidth() / 2f) - (panelImage.getWidth() / 2f), Gdx.graphics.getHeight() * 0.1f);
        addActor(panelImage);

        table.setPosition(panelImage.getX(), panelImage.getY());
        table.setSize(panelImage.getWidth(), panelImage.getHeight());
    }

    private void layoutTable() {
        final float w = Gdx.graphics.getWidth();
        final float h = Gdx.graphics.getHeight();

        // Each stat row has three cells, for name, value and coin amount; the order of these rows
        // fixes the indices that updateCashLabels uses.
        table.top().pad(h * 0.05f);
        table.add(createOutOfFuelLabel()).expand().colspan(3).row();

        table.add(createBonusesTitle()).expandX().row();

        table.add(createDistanceLabel());
        table.add(createStatLabel("400m"));
        table.add(createMoneyLabel()).expand().padRight(w * 0.02f).row();

        table.add(createZombiesLabel());
        table.add(createStatLabel("24"));
        table.add(createMoneyLabel()).expand().padRight(w * 0.02f).row();

        table.add(createFrontFlipsLabel());
        table.add(createStatLabel("3"));
        table.add(createMoneyLabel()).expand().padRight(w * 0.02f).row();

        table.add(createBackFlipsLabel());
        table.add(createStatLabel("4"));
        table.add(createMoneyLabel()).expand().padRight(w * 0.02f).row();

        table.add(createLevelBonusLabel());
        table.add(createStatLabel("0"));
        table.add(createMoneyLabel()).expand().padRight(w * 0.02f).row();

        table.add(createTotalCashLabel()).expand();
        table.add(createMoneyLabel()).colspan(3).expand().row();

        // The ad button is created only if an ad is already loaded when the layout is built;
        // otherwise watchAdButton stays null.
        if (adService != null && adService.isAdLoaded()) {
            table.add(createWatchAdButton()).expand().size(w * 0.4f, h * 0.1f).colspan(3).row();
        }
        table.add(createGarageButton()).expand().size(w * 0.2f, h * 0.1f).colspan(3).row();
        // Lays out the cells now, so the label positions that addWoodSprite reads below are final.
        table.validate();

        // The last argument shifts each strip left by its own share of screen width. The strips go
        // onto the stage before the table does, so they draw beneath the labels.
        addWoodSprite(distanceLabel.getX(), distanceLabel.getY(), 0.085f);
        addWoodSprite(zombiesLabel.getX(), zombiesLabel.getY(), 0.045f);
        addWoodSprite(frontFlipsLabel.getX(), frontFlipsLabel.getY(), 0.07f);
        addWoodSprite(backFlipsLabel.getX(), backFlipsLabel.getY(), 0.075f);
        addWoodSprite(levelBonusLabel.getX(), levelBonusLabel.getY(), 0.075f);
        // Kept off the table until a successful ad swaps it into the watch-ad button's cell.
        createMoneyDoubledLabel();
    }

    private Label createOutOfFuelLabel() {
        Label outOfFuel = new Label("Out of Fuel", skin, "title");
        outOfFuel.setAlignment(Align.center);
        return outOfFuel;
    }

    private Label createTotalCashLabel() {
        return new Label("Total Cash", skin, "small");
    }

    private TextButton createWatchAdButton() {
        watchAdButton = new TextButton("Watch Ad for x2 Coins!", skin);
        watchAdButton.getLabel().setFontScale(0.9f);
        watchAdButton.setColor(Color.GREEN);
        watchAdButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getManagers().getSoundManager().stopAllSounds();
                sounds.playClick();
                // adService may be null.
                if (null != adService && adService.isAdLoaded()) {
                    System.out.println("Clicked. Showing ad now.");
                    // adShown is set and the reward state is reset before the ad starts, so draw
                    // polls the outcome of this ad and not of an earlier one.
                    adShown = true;

                    adService.resetRewardState();
                    adService.showRewardedAd();
                }
            }
        });
        return watchAdButton;
    }

    private Label createZombiesLabel() {
        zombiesLabel = new Label("Zombies Killed:", skin, "small");
        return zombiesLabel;
    }

    @Override
    public void act () {
        // Actions advance only while the overlay is visible.
        if(visible)
            super.act();
    }

    @Override
    public void draw() {
        if(visible) {
            // Blending is enabled only for the dimming rectangle, so its 0.5 alpha darkens the
            // scene behind it.
            Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            /*
              In order to draw a custom shape, <code>ShapeRenderer</code> requires the camera from <code>viewport</code>
              to move with the game. Since, it's possible to fetch the info about the viewport's current position,
              we are able to obtain the world bounds that take into account the onscreen position of the camera.
             */
            shapeRenderer.setProjectionMatrix(viewport.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(new Color(0, 0, 0, 0.5f));
            shapeRenderer.rect(viewport.getCamera().position.x - (viewport.getWorldWidth() / 2), viewport.getCamera().position.y - (viewport.getWorldHeight() / 2), viewport.getWorldWidth(), viewport.getWorldHeight());
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            super.draw();
            // adShown is set only after adService was checked as non-null, so adService is present
            // here.
            if (adShown) {
                // Polled every frame; any status other than SUCCESS or FAILED keeps waiting.
                if (adService.getRewardState().equals("SUCCESS")) {
                    adService.resetRewardState();
                    adShown = false;

                    // The success message takes over the button's cell and keeps the button's
                    // preferred height, so the rows below do not shift.
                    table.getCell(watchAdButton).setActor(moneyDoubledLabel).height(watchAdButton.getPrefHeight());
                    updateCashLabels(true);
                } else if (adService.getRewardState().equals("FAILED")) {
                    // After a FAILED result the button stays and can be clicked again, and that
                    // click resets the reward state.
                    adShown = false;
                }
            }
        }
    }

    /**
     * Call once before toggleVisibility, draw or dispose. The panel positions the table before
     * layoutTable reads label positions, and the table is added last so it draws over the panel
     * and the wood strips.
     */
    public void initialize() {
        setViewport(viewport);
        shapeRenderer = new ShapeRenderer();
        table = new Table();
        addPanel();
        layoutTable();
        addActor(table);
    }

    /**
     * Every showing calls updateCashLabels(false), which credits the base total again.
     */
    public void toggleVisibility() {
        visible = !visible;
        table.setVisible(visible);
        if (visible) {
            Gdx.input.setInputProcessor(this);
            updateCashLabels(false);

            // Puts the watch-ad button back if a previous successful ad replaced it with the
            // message label.
            if (table.getCell(moneyDoubledLabel) != null) {
                table.getCell(moneyDoubledLabel).setActor(watchAdButton);
            }

        } else {
            // Input returns to the game scene's stage.
            Gdx.input.setInputProcessor(stats.getStage());
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // shapeRenderer exists only after initialize() has run.
        shapeRenderer.dispose();
    }
}
