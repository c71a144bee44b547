/*
 * Shows each vehicle from GameContext as a "grey" button in a horizontal scroll pane, with a row
 * of name labels above the buttons. Locked vehicles get a lock icon and a price, and render()
 * draws a translucent dark overlay on top of them. Clicking an unlocked vehicle records it as
 * selected and opens the upgrade screen; clicking a locked one passes it to hud.toggle. show()
 * builds the rows once. When the hud reports a change, show() builds a fresh set of buttons and
 * swaps them into the existing table cells in place.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.core.GameContext;
import menu.MainMenuScreen;
import vehicle.Vehicle;

import java.text.NumberFormat;
import java.util.Locale;

public class VehicleScreen extends MainMenuScreen {

    private Label titleLabel;
    /**
     * Both sizes are read once, when the object is built, and all later layout on this screen uses
     * these values.
     */
    private final float screenWidth = Gdx.graphics.getWidth();
    private final float screenHeight = Gdx.graphics.getHeight();
    private final Array<Label> statLabels;
    private final ShapeRenderer shapeRenderer;
    private final Vector2 tempPoint;
    /**
     * Buttons are built by index in step with this list and with game.getVehicleNames(), so the
     * button at index i belongs to vehicles.get(i).
     */
    private final Array<Vehicle> vehicles;
    private final Array<Button> vehicleButtons;
    private final ScrollPane scrollPane;

    VehicleScreen(GameContext game) {
        super(game);
        this.game = game;

        statLabels = new Array<>();
        shapeRenderer = new ShapeRenderer();
        tempPoint = new Vector2();
        vehicles = game.getVehicles();

        vehicleButtons = new Array<>();
        // Wraps the shared middleTable so the vehicle rows scroll. The pane is 76% of the screen
        // height and starts at 15%, covering 15% to 91%.
        scrollPane = new ScrollPane(middleTable);
        scrollPane.setSize(screenWidth, screenHeight * 0.76f);
        scrollPane.setPosition(0, screenHeight * 0.15f);

    }

    /** Builds and stores a name label for each vehicle. */
    private void buildStatLabels() {
        int numVehicles = vehicles.size;
        for (int i = 0; i < numVehicles; i++) {
            Vehicle vehicle = vehicles.get(i);
            Label statsLabel = new Label(vehicle.getDisplayName(), skin);
            statsLabel.setAlignment(Align.center);
            statLabels.add(statsLabel);
        }
    }

    /** Builds and stores select/purchase buttons for each vehicle. */
    private void buildVehicleButtons() {
        // The loop runs over the names array and reads vehicles.get(i), so vehicles needs at least
        // as many entries as there are names.
        String[] vehicleNames = game.getVehicleNames();
        TextureAtlas atlas = game.getAssetManager().get("sprites/car-model.atlas");

        for (int i = 0, n = vehicleNames.length; i < n; i++) {
            final Vehicle vehicle = vehicles.get(i);

            // Takes the atlas region named after the vehicle name plus the suffix "-full".
            SpriteDrawable vehicleSprite = new SpriteDrawable(atlas.createSprite(vehicleNames[i] + "-full"));
            ImageButton vehicleImage = new ImageButton(vehicleSprite);
            Texture lockIcon = game.getAssetManager().get("sprites/lock.png");

            final Button vehicleButton = new Button(skin, "grey");

            if(game.debug) {
                vehicleButton.setDebug(true);
            }

            vehicleButton.stack(vehicleImage).center().size(screenWidth * 0.41f, screenHeight * 0.30f);
            vehicleButton.row();

            // A locked vehicle gets a lock icon row and a price row. Its user object is set to
            // true, which render() uses to pick the buttons to dim.
            if (!vehicle.isActive()) {
                vehicleButton.stack(new Image(lockIcon)).size(screenWidth * 0.03f, screenHeight * 0.06f);
                vehicleButton.row();
                vehicleButton.add(createPriceLabel(vehicle.getPrice())).size(screenWidth * 0.41f, screenHeight * 0.05f)
                        .padTop(screenHeight * 0.03f);
                vehicleButton.setUserObject(true);
            }

            // The button name holds the vehicle name, and the click handler passes it to onMessage
            // to record the selection.
            vehicleButton.setName(vehicleNames[i]);
            vehicleButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    sounds.playClick();

                    // The vehicle's state is read at click time, not at build time, so the branch
                    // follows the vehicle's current active flag.
                    if (vehicle.isActive()) {
                        onMessage(vehicleButton.getName(), true);
                    } else {
                        hud.toggle(vehicle);
                    }
                }
            });
            vehicleButtons.add(vehicleButton);
        }// end-for
    }// end-method-buildVehicleButtons

    private Label createPriceLabel(int price){
        // format with grouping separators: 1,000/2,000 etc
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        // Formats with US grouping separators and a dollar sign, so a price of 2500 shows as
        // "$2,500".
        Label priceLabel = new Label("$" + formatter.format(price), skin, "purchasesSmall");
        priceLabel.getStyle().font = game.getAssetManager().get("smalltext.ttf");
        priceLabel.setAlignment(Align.center);
        return priceLabel;
    }

    /** Draws a dim rectangle over a locked vehicle button. */
    private void drawDimRect(float x, float y, float width, float height) {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(new Color(0, 0, 0, 0.3f));
        shapeRenderer.rect(x, y, width, height);
        shapeRenderer.end();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Blending is turned on so the 0.3 alpha of drawDimRect shows through. It is turned off
        // again after the overlays are drawn.
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(viewport.getCamera().combined);

        for (int i = 0, n = vehicleButtons.size; i < n; i++) {
            Actor current = vehicleButtons.get(i);
            // Only locked buttons carry the true user object. Overlays are drawn only while the
            // stage is the input processor.
            if (current.getUserObject() != null && current.getUserObject().equals(true) && Gdx.input.getInputProcessor() == stage) {
                // Converts the button position from middleTable space to stage root space, reusing
                // tempPoint so no Vector2 is allocated each frame.
                Vector2 screenCoords = middleTable.localToAscendantCoordinates(null,
                        tempPoint.set(current.getX(), current.getY()));
                drawDimRect(screenCoords.x, screenCoords.y, current.getWidth(), current.getHeight());
            }
        }
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void show() {
        super.show();

        // createTitleLabel assigns titleLabel, so the title and scroll pane are added to the stage
        // only on the first show().
        if (titleLabel == null) {
            stage.addActor(createTitleLabel());
            stage.addActor(scrollPane);
        }

        // should be built only once, if size is 0, if hud is dirty, they'll build next
        if (this.vehicleButtons.isEmpty()) {
            buildVehicleButtons();
            buildStatLabels();
            // Name labels fill the first row, with one cell per vehicle. row() then starts the
            // button row, so each name sits above its button.
            for (int i = 0; i < statLabels.size; i++) {
                middleTable.add(statLabels.get(i)).width(screenWidth * 0.4f).padRight(10);
            }
            middleTable.row();
            for (int i = 0; i < vehicleButtons.size; i++) {
                middleTable.add(vehicleButtons.get(i)).size(screenWidth * 0.45f, screenHeight * 0.45f).padRight(10);
            }
        }

        // buildVehicleButtons appends a new set, doubling the list, so half is the old count. Each
        // pass puts new button i into old button i's cell and removes the old one. With
        // [A,B,A',B'] and half 2: i=0 gives [A',B,B'], and i=1 gives [A',B'].
        if (hud.isChanged()) {
            hud.setChanged(false);
            buildVehicleButtons();
            int half = vehicleButtons.size / 2;
            for (int i = 0; i < half; i++) {
                middleTable.getCell(vehicleButtons.get(i)).setActor(vehicleButtons.get(half));
                vehicleButtons.swap(i, half);
                vehicleButtons.removeIndex(half);
            }
        }
    }

    private Label createTitleLabel() {
        titleLabel = new Label("Vehicles", skin, "title");
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(
                Gdx.graphics.getWidth() * 0.5f - titleLabel.getWidth() / 2,
                Gdx.graphics.getHeight() * 0.8f
        );
        return titleLabel;
    }

    @Override
    public void onMessage(String event, boolean upgrade) {
        // Stores the vehicle name as the selected vehicle. The upgrade screen opens only when
        // upgrade is true, which is what the click handler passes for unlocked vehicles.
        game.getPlayerData().setSelectedVehicle(event);
        if (upgrade) {
            ScreenManager.showUpgradeScreen();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        shapeRenderer.dispose();
    }
}
