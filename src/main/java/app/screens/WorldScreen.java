/*
 * Shows the game's worlds as full-screen cards in a horizontal SnapScrollPane, with left and right
 * arrow buttons that page between cards. layoutWidgets() builds the scroller and loads the five
 * background textures and the world list. show() rebuilds the five cards, restores the saved page
 * and sets the arrows to match. render() updates arrow visibility whenever the scroller has
 * snapped to a card. Selecting an endless world goes through onEvent(), which saves the selection
 * and page, opens the vehicle screen and marks every world as unloaded. Other worlds go to
 * hud.toggle instead.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import app.worlds.BaseWorld;
import game.core.GameContext;
import game.core.SnapScrollPane;
import menu.MainMenuScreen;

import java.text.NumberFormat;
import java.util.Locale;

public class WorldScreen extends MainMenuScreen {

    /**
     * Filled from game.getMaps() in initScroller. show() reads indices 0 to 4, so at least five
     * worlds must be present.
     */
    private Array<BaseWorld> worlds;

    private ImageButton leftArrow;
    private ImageButton rightArrow;
    /**
     * Created in initScroller, which layoutWidgets calls. show(), render() and the arrow handlers
     * all use it, so layoutWidgets has to run before any of them.
     */
    private SnapScrollPane worldScroller;
    private Texture backgroundHilly;
    private Texture backgroundHillyDesert;
    private Texture backgroundDarkFantasy;
    private Texture backgroundLightForest;
    private Texture backgroundAtomic;

    WorldScreen(GameContext game) {
        super(game);
    }

    /**
     * A card is a table with the background stretched to the viewport, a title label with half the
     * screen height of padding below it, and a row holding the select button. Worlds that have
     * wind and are not endless also get a share button beside it.
     */
    private Table createWorldCard(Label worldLabel, final BaseWorld world, Texture background) {
        Table worldTable = new Table();

        if(game.debug) {
            worldTable.setDebug(true);
        }

        setCardBackground(worldTable, background);
        worldTable.add(worldLabel).padBottom(Gdx.graphics.getHeight() * 0.5f);
        worldTable.row();
        worldTable.add(createSelectButton(world)).size(Gdx.graphics.getWidth() * 0.22f, Gdx.graphics.getHeight() * 0.12f);
        if (world.hasWind() && !world.isEndless()) {
            worldTable.add(createShareButton(world)).size(Gdx.graphics.getWidth() * 0.25f, Gdx.graphics.getHeight() * 0.12f);
        }
        return worldTable;
    }// end-method-createWorldCard

    private Label createDarkForestLabel() {
        Label darkForestLabel = new Label("Dark Forest World", skin, "title");
        darkForestLabel.setAlignment(Align.center);
        return darkForestLabel;
    }

    private Label createMountainPeakLabel() {
        Label mountainPeakLabel = new Label("Mountain Peak World", skin, "title");
        mountainPeakLabel.setAlignment(Align.center);
        return mountainPeakLabel;
    }

    private ImageButton createLeftArrow() {
        leftArrow = new ImageButton(skin, "arrow-l");
        // The arrow starts hidden because the screen opens on the first card. show() and render()
        // change its visibility afterwards.
        leftArrow.setPosition(Gdx.graphics.getWidth() * 0.04f, viewport.getWorldHeight() / 2);
        leftArrow.setSize(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
        leftArrow.setVisible(false);
        leftArrow.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Moves the scroll position back by just under one screen width and sets
                // snapRequested, so the scroller can settle on the neighbouring card.
                worldScroller.setScrollX(worldScroller.getScrollX() - (Gdx.graphics.getWidth() - 0.1f));
                worldScroller.snapRequested = true;
                sounds.playClick();
            }
        });
        return leftArrow;
    }

    private ImageButton createRightArrow() {
        rightArrow = new ImageButton(skin, "arrow-r");
        // Placed 8% of the screen width in from the right edge of the viewport and starts visible.
        // Clicks move forward by the same step as the left arrow.
        rightArrow.setPosition(viewport.getWorldWidth() - Gdx.graphics.getWidth() * 0.08f, viewport.getWorldHeight() / 2);
        rightArrow.setSize(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
        rightArrow.setVisible(true);
        rightArrow.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                worldScroller.setScrollX(worldScroller.getScrollX() + (Gdx.graphics.getWidth() - 0.1f));
                worldScroller.snapRequested = true;
                sounds.playClick();
            }
        });
        return rightArrow;
    }

    private ImageTextButton createSelectButton(final BaseWorld world) {
        ImageTextButton selectButton = new ImageTextButton("Select", skin);
        // Non-endless worlds switch to the "purchase" style and show the world length instead of
        // "Select"; a length of 12000 shows as "12,000". Endless worlds keep the default style and
        // text.
        if (!world.isEndless()) {
            selectButton.setStyle(skin.get("purchase", ImageTextButton.ImageTextButtonStyle.class));
            selectButton.getImageCell().size(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.09f);
            selectButton.getLabelCell().padRight(Gdx.graphics.getWidth() * 0.08f);
            // format with grouping separators: 1,000/2,000 etc
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
            selectButton.setText(formatter.format(world.getLength()));
        }
        selectButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                sounds.playClick();
                // The branch is chosen by the world's current endless flag. Endless worlds are
                // selected at once, and the rest are handed to the hud.
                if (world.isEndless()) {
                    onEvent(world, true);
                } else {
                    hud.toggle(world);
                }
            }
        });
        return selectButton;
    }

    private void setCardBackground(Table worldTable, Texture picture) {
        Sprite background = new Sprite(picture);
        // The background sprite is sized to the viewport, so each card's background covers the
        // whole visible area.
        background.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        worldTable.setBackground(new SpriteDrawable(background));
    }

    private void initScroller() {
        worldScroller = new SnapScrollPane();
        worldScroller.setFlingTime(0.1f);
        worldScroller.setSpacing(0);
        // Scrolling is enabled on the x axis and disabled on the y axis, and overscroll is off in
        // both directions, so cards move only sideways and stop at the ends.
        worldScroller.setScrollingDisabled(false, true);
        worldScroller.setOverscroll(false, false);

        if(game.debug) {
            worldScroller.setDebug(true);
        }

        worldScroller.setSmoothScrolling(true);

        // The asset manager must already hold these five textures, or get() cannot return them.
        backgroundHilly = game.getAssetManager().get("sprites/backgrounds/hilly/bg.png");
        backgroundHillyDesert = game.getAssetManager().get("sprites/backgrounds/hillydesert/bg.png");
        backgroundDarkFantasy = game.getAssetManager().get("sprites/backgrounds/darkfantasy/bg.png");
        backgroundLightForest = game.getAssetManager().get("sprites/backgrounds/lightforest/bg.png");
        backgroundAtomic = game.getAssetManager().get("sprites/backgrounds/atomicworld/bg.png");

        worlds = game.getMaps();
    }// end-method-initScroller()

    private ImageTextButton createShareButton(final BaseWorld world) {
        ImageTextButton shareButton = new ImageTextButton("Share & Unlock", skin);
        shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sounds.playClick();
                // Starts sharing through the state manager. Each click schedules its own delayed
                // task, which captures the card's world.
                game.getManagers().getState().shareGame();

                // libGDX's shared timer hands the task to the render thread 8 seconds after the
                // share starts.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // unlock the world after a fixed delay once sharing has started
                        hud.toggle(world);
                        // Marks the world as purchased through the hud, right after toggling it.
                        hud.purchase(world, true);
                    }
                }, 8);// end-schedule
            }// end-clicked
        });// end-addListener
        return shareButton;
    }

    private Label createDesertLabel() {
        Label desertLabel = new Label("Desert World", skin, "title");
        desertLabel.setAlignment(Align.center);
        return desertLabel;
    }

    private Label createAtomicLabel() {
        Label atomicLabel = new Label("Atomic World", skin, "title");
        atomicLabel.setAlignment(Align.center);
        return atomicLabel;
    }

    private Label createLightForestLabel() {
        Label lightForestLabel = new Label("Light Forest World", skin, "title");
        lightForestLabel.setAlignment(Align.center);
        return lightForestLabel;
    }

    @Override
    public void onEvent(BaseWorld world, boolean upgrade) {
        // Saves the world id and the scroller's current page, so show() can return to the same
        // card next time.
        game.getPlayerData().setSelectedMap(world.getWorldId());
        game.getPlayerData().setWorldPage(worldScroller.getCurrentIndex());

        if (upgrade) {
            ScreenManager.showVehicleScreen();
        }

        // make sure each world that was loaded
        // calls its onDeactivate() & loaded=false
        for (int i = 0, n = worlds.size; i < n; i++) {
            BaseWorld otherWorld = worlds.get(i);
            if (otherWorld.isLoaded()) {
                otherWorld.onDeactivate();
            }
            // Every world's loaded flag is cleared, but onDeactivate() is only called on worlds
            // that were loaded, so an unloaded world is never deactivated twice.
            otherWorld.setLoaded(false);
        }
    }// end-method-onEvent()

    @Override
    protected void layoutWidgets() {
        super.layoutWidgets();
        // super.layoutWidgets() runs first, then initScroller builds the scroller and loads the
        // assets that show() needs.
        initScroller();
    }// end-method-layoutWidgets

    @Override
    public void render(float delta) {
        super.render(delta);
        // Visibility only changes once the scroller has snapped, so the arrows do not flicker
        // mid-scroll. The index is treated as 1-based: the left arrow hides on card 1, and the
        // right arrow hides once the index reaches the child count, which is 5 with five cards.
        if (worldScroller.snapped) {
            if (worldScroller.getCurrentIndex() > 1) {
                leftArrow.setVisible(true);
            } else{
                leftArrow.setVisible(false);
            }

            if (worldScroller.getCurrentIndex() < worldScroller.getChildCount()) {
                rightArrow.setVisible(true);
            } else{
                rightArrow.setVisible(false);
            }
        }
    }// end-method-render

    @Override
    public void show() {
        super.show();
        // The cards are rebuilt on every show(), so clearing first stops them piling up. Each card
        // is paired with a fixed world index from 0 to 4 and its own background texture.
        worldScroller.clearActors();
        worldScroller.addActors(createWorldCard(createMountainPeakLabel(), worlds.get(0), backgroundHilly));
        worldScroller.addActors(createWorldCard(createDesertLabel(), worlds.get(1), backgroundHillyDesert));
        worldScroller.addActors(createWorldCard(createDarkForestLabel(), worlds.get(2), backgroundDarkFantasy));
        worldScroller.addActors(createWorldCard(createLightForestLabel(), worlds.get(3), backgroundLightForest));
        worldScroller.addActors(createWorldCard(createAtomicLabel(), worlds.get(4), backgroundAtomic));
        worldScroller.layout();

        // The arrows are created and added to the stage only once. Later calls reuse them, and the
        // switch below resets their visibility.
        if (leftArrow == null || rightArrow == null) {
            stage.addActor(createLeftArrow());
            stage.addActor(createRightArrow());
        }

        middleTable.clearChildren();
        // load/save from pref but be sure to set as current too
        worldScroller.setCurrentIndex(game.getPlayerData().getWorldPage());

        // The scroller fills middleTable, which is cleared above so repeated shows hold only this
        // one actor.
        middleTable.add(worldScroller).expand().fill();

        // Card n starts about (n-1) screen widths in. The offset is just under that multiple, for
        // example 2560 - 0.7 = 2559.3 for card 3 on a 1280 px wide screen. Card 1 uses 0.1 and
        // hides the left arrow.
        switch (worldScroller.getCurrentIndex()) {
            case 1:
                worldScroller.setScrollX(0.1f);// beginning edge case
                leftArrow.setVisible(false);
                break;
            case 2:
                worldScroller.setScrollX(Gdx.graphics.getWidth() - 0.7f);
                leftArrow.setVisible(true);
                break;
            case 3:
                worldScroller.setScrollX((Gdx.graphics.getWidth() * 2) - 0.7f);
                leftArrow.setVisible(true);
                break;
            case 4:
                worldScroller.setScrollX((Gdx.graphics.getWidth() * 3) - 0.7f);
                leftArrow.setVisible(true);
                break;
            case 5:
                worldScroller.setScrollX((Gdx.graphics.getWidth() * 4) - 0.7f);
                leftArrow.setVisible(true);
                rightArrow.setVisible(false);
                // The last card shows the left arrow, hides the right one, and returns before the
                // right arrow is turned back on below.
                return;
            default:
                // Any other index returns at once, leaving the scroll position and both arrows as
                // they were.
                return;
        }// end-switch

        // Reached only for cards 1 to 4, each of which has another card to its right.
        rightArrow.setVisible(true);
    }// end-method-show()

}
