/*
 * Shows a modal purchase dialog over the main menu for a world, a vehicle or another Purchasable
 * item, and carries out the purchase. initialize() builds the panel, the close button, the title
 * label and an empty table once. toggle(value) then opens the dialog, moves input to this stage
 * and fills the table for the item, or closes it and hands input back to the parent screen's
 * stage. A click on the price button calls purchase(), which charges coins in the player
 * preferences, unlocks the item, closes the dialog and switches screens; if the check fails it
 * swaps in a shop button instead. setParentScreen() must be called before the dialog closes or a
 * purchase succeeds, because both read parentScreen.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.screens.ScreenManager;
import app.services.GamePreferences;
import app.worlds.BaseWorld;
import game.core.GameContext;
import game.core.Purchasable;
import game.core.SoundManager;
import menu.MainMenuScreen;
import vehicle.Vehicle;

public class PurchaseStage extends Stage {

    private MainMenuScreen parentScreen;
    private GameContext game;
    private ScreenViewport viewport;
    /**
     * Whether the dialog is showing; only toggle() flips it, and act() and draw() do nothing while
     * it is false.
     */
    private boolean open;

    private ShapeRenderer shapeRenderer;
    /**
     * Keeps the latest price button so purchase() can find its table cell and replace it with the
     * shop button.
     */
    private ImageTextButton purchaseButton;
    private TextButton goShopButton;

    private Label infoLabel;

    private Skin skin;
    private Table table;
    /**
     * Set to true after a vehicle purchase and not cleared here; callers read and reset it through
     * isChanged() and setChanged().
     */
    private boolean changed;
    private SoundManager audio;

    public PurchaseStage(final GameContext game) {
        this.game = game;
        skin = game.getSkin();
        viewport = game.getScreenViewport();
    }

    /**
     * The label shows the price, and a click calls purchase() with ad set to false, so this button
     * always takes the coin path. The label cell is sized to 7% of the screen width and the image
     * cell to 7% of the height; on 1920x1080 that gives 134.4 and 75.6 pixels.
     */
    private ImageTextButton createPurchaseButton(final Object value, int coins) {
        purchaseButton = new ImageTextButton("" + coins, skin, "purchase");
        purchaseButton.getLabelCell().size(Gdx.graphics.getWidth() * 0.07f);
        purchaseButton.getImageCell().size(Gdx.graphics.getHeight() * 0.07f);

        purchaseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                purchase(value, false);
            }
        });
        return purchaseButton;
    }


    private TextButton createCancelButton() {
        TextButton cancelButton = new TextButton("Cancel", skin);
        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                close();
                audio.playClick();
            }
        });
        return cancelButton;
    }

    private Label createTitleLabel() {
        // fillTable() overwrites this text with the item's title each time the dialog opens with a
        // value. The position comes from the table's bounds, so setupPanel() must run first.
        infoLabel = new Label("World", skin, "title");
        infoLabel.setAlignment(Align.center);

        infoLabel.setPosition(table.getWidth() / 2 + table.getX() - infoLabel.getWidth() / 2,
                table.getHeight() + table.getY() / 2 + 20);
        return infoLabel;
    }

    private Label createLabel(String description) {
        Label descriptionLabel = new Label(description, skin, "small");
        descriptionLabel.setAlignment(Align.center);
        return descriptionLabel;
    }

    /**
     * The result is stored in goShopButton and placed into the price button's cell when a purchase
     * fails; a click closes the dialog before showing the shop screen.
     */
    private TextButton createGoShopButton() {
        goShopButton = new TextButton("Goto Shop", skin);
        goShopButton.setSize(Gdx.graphics.getWidth() * 0.2f,
                Gdx.graphics.getHeight() * 0.1f);
        goShopButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
                ScreenManager.showShopScreen();
                audio.playClick();
            }
        });

        return goShopButton;
    }
    private ImageButton createQuitButton() {
        ImageButton quitButton =
                new ImageButton(skin, "quit");

        quitButton.setSize(Gdx.graphics.getWidth() * 0.04f,
                Gdx.graphics.getWidth() * 0.04f);
        // Places the button 25 pixels inside the table's top-right corner, so it depends on the
        // bounds that setupPanel() set.
        quitButton.setPosition(table.getWidth() + table.getX() - 25,
                table.getHeight() + table.getY() - 25);
        quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
                audio.playClick();
            }
        });

        return quitButton;
    }
    /**
     * The panel is 80% of the screen wide and 45% high, with its left edge at 50% minus 35% of the
     * width and its bottom at 30% of the height; on 1920x1080 that is x=288, y=324 and a size of
     * 1536x486. The panel is added before the table so it draws underneath, and the table copies
     * the panel's position and size so its cells sit on the panel.
     */
    private void setupPanel() {

        Texture panelTex = game.getAssetManager().get("sprites/ui/panel_beige.png");
        Image panel = new Image(panelTex);
        panel.setPosition(Gdx.graphics.getWidth()*0.5f-Gdx.graphics.getWidth()*0.7f/2,
                Gdx.graphics.getHeight()*0.3f);
        panel.setSize(Gdx.graphics.getWidth()*0.8f,
                Gdx.graphics.getHeight() *0.45f);
        addActor(panel);
        table.setPosition(Gdx.graphics.getWidth()*0.5f-Gdx.graphics.getWidth()*0.7f/2,
                Gdx.graphics.getHeight()*0.3f);
        table.setSize(panel.getWidth(), panel.getHeight());
    }

    private void addHeaderActors() {
        addActor(createQuitButton());
        addActor(createTitleLabel());

    }

    /**
     * Each branch adds a description row spanning two columns, then puts the price button in the
     * next row and sets the title. The cancel button always follows in that same row. A value that
     * matches several types takes the first matching branch. A value that matches none gets only
     * the cancel button, and the title keeps its previous text.
     */
    private void fillTable(Object value) {

        if(value instanceof  BaseWorld) {
            BaseWorld world = (BaseWorld) value;
            // The 13% top padding leaves room for the title label, which sits outside the table
            // near the panel's top.
            table.top().padTop(Gdx.graphics.getHeight() * 0.13f)
                    .add(createLabel(world.getDescription()))
                    .padBottom(Gdx.graphics.getHeight()*0.05f)
                    .colspan(2).row();
            // A world's price is its getLength(), and purchase() charges the same value.
            table.add(createPurchaseButton(value, world.getLength()))
                    .size(Gdx.graphics.getWidth()*0.2f,
                            Gdx.graphics.getHeight()*0.1f)
                    .padRight(Gdx.graphics.getWidth()*0.02f);
            infoLabel.setText(world.getTitle());
        }
        else if(value instanceof Vehicle) {
            Vehicle vehicle = (Vehicle) value;
            table.top().padTop(Gdx.graphics.getHeight() * 0.13f)
                    .add(createLabel(vehicle.getDescription()))
                    .padBottom(Gdx.graphics.getHeight()*0.05f)
                    .colspan(2).row();
            table.add(createPurchaseButton(value, vehicle.getPrice()))
                    .size(Gdx.graphics.getWidth()*0.2f,
                            Gdx.graphics.getHeight()*0.1f)
                    .padRight(Gdx.graphics.getWidth()*0.02f);
            infoLabel.setText(vehicle.getDisplayName());
        } else if(value instanceof Purchasable) {
            Purchasable p = (Purchasable) value;
            table.top().padTop(Gdx.graphics.getHeight() * 0.13f)
                    .add(createLabel(p.getDescription()))
                    .padBottom(Gdx.graphics.getHeight()*0.05f)
                    .colspan(2).row();
            table.add(createPurchaseButton(value, p.getPrice()))
                    .size(Gdx.graphics.getWidth()*0.2f,
                            Gdx.graphics.getHeight()*0.1f)
                    .padRight(Gdx.graphics.getWidth()*0.02f);
            infoLabel.setText(p.getTitle());
        }

        table.add(createCancelButton())
                .size(Gdx.graphics.getWidth()*0.15f,
                        Gdx.graphics.getHeight()*0.1f);
    }

    /**
     * toggle() flips the state, so close() closes only while the dialog is open; passing null
     * means nothing is filled.
     */
    private void close() {

        toggle(null);
    }

    @Override
    public void act() {
        // Skipping act() while closed keeps actor actions and listeners idle.
        if (open) {
            super.act();
        }
    }

    @Override
    public void draw() {
        // Blending lets the 0.5-alpha black rectangle darken what is already drawn. The rectangle
        // covers the viewport's full world area, centred on its camera. The stage is then drawn on
        // top.
        if (open) {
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
     * Must run before toggle(), which uses the table. Each call creates a new table with a panel
     * and header actors. Only the ShapeRenderer is reused.
     */
    public void initialize() {
        setViewport(viewport);
        // Each menu screen initializes this shared stage; they share one renderer.
        if (shapeRenderer == null)
            shapeRenderer = new ShapeRenderer();


        table = new Table();
        // When game.debug is true the table draws its debug outlines.
        if(game.debug)
            table.setDebug(true);
        setupPanel();

        addHeaderActors();

        addActor(table);
        // The sound manager is assigned last; the listeners only use it when clicked.
        audio = game.getManagers().getSoundManager();
    }

    /**
     * For worlds, ad=true skips both the coin check and the deduction; vehicles and other
     * Purchasables ignore the flag. The check is strictly greater-than. With 100 coins, a price of
     * 100 fails, and a price of 99 succeeds and leaves 1 coin.
     */
    public void purchase(Object value, boolean ad) {
        GamePreferences preferences = game.getPlayerData();
        if(value instanceof BaseWorld) {
            BaseWorld world = (BaseWorld) value;

            if(preferences.getCoins() > world.getLength() || ad) {

                if(!ad)
                    preferences.setCoins(preferences.getCoins() - world.getLength());

                world.onStart();
                audio.playPurchase();
                close();
                // The parent screen is notified before the screen switch, so parentScreen must
                // already be set.
                parentScreen.onEvent(world, false);
                ScreenManager.showWorldScreen();
            } else {
                // On failure the dialog stays open and the price button's cell gets the shop
                // button; this works only while purchaseButton is still the button in this table.
                table.getCell(purchaseButton).setActor(createGoShopButton());
                ScreenManager.getMainGame().showMessage("Insufficient coins. Please visit the shop");
            }
        } else if (value instanceof Vehicle) {


            Vehicle vehicle = (Vehicle) value;


            if(preferences.getCoins() > vehicle.getPrice()) {


                preferences.setCoins(preferences.getCoins() - vehicle.getPrice());

                vehicle.activate();
                audio.playPurchase();
                close();
                parentScreen.onMessage(vehicle.getKey(),false);
                // Lets the menu screens see through isChanged() that a vehicle was bought while
                // this dialog was open.
                changed = true;
                ScreenManager.showVehicleScreen();

            } else {
                table.getCell(purchaseButton).setActor(createGoShopButton());
                ScreenManager.getMainGame().showMessage("Insufficient coins. Please visit the shop");
            }

        } else if(value instanceof Purchasable) {

            Purchasable p = (Purchasable) value;

            // A Purchasable also needs isAvailable() to be true; otherwise the same coins message
            // and shop button appear even when the player has enough coins.
            if (preferences.getCoins() > p.getPrice() && p.isAvailable()) {
                preferences.setCoins(preferences.getCoins() - p.getPrice());
                p.unlock();
                audio.playPurchase();
                close();
                ScreenManager.showUpgradeScreen();
            } else {
                table.getCell(purchaseButton).setActor(createGoShopButton());
                ScreenManager.getMainGame().showMessage("Insufficient coins. Please visit the shop");
            }
        }
    }

    public boolean isChanged() {
        return changed;
    }

    public void setParentScreen(MainMenuScreen parent) {
        this.parentScreen = parent;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * The table is cleared on every flip, so each opening rebuilds its contents from value, and
     * opening with null leaves it empty. Input goes to this stage while open and back to the
     * parent screen's stage when closed.
     */
    public void toggle(Object value) {
        open = !open;
        table.setVisible(open);
        table.clear();
        if (open) {
            Gdx.input.setInputProcessor(this);
            if(value != null)
            fillTable(value);
        } else {
            Gdx.input.setInputProcessor(parentScreen.getStage());
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        shapeRenderer.dispose();
    }
}
