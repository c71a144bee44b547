package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

import app.worlds.BaseWorld;
import game.core.GameContext;
import game.core.LevelTables;
import game.core.Purchasable;
import menu.MainMenuScreen;
import vehicle.Vehicle;

/**
 * Upgrade menu showing the player's current car. Title, play button and car images are added to
 * the stage only once.
 */
public class UpgradeScreen extends MainMenuScreen {
    private SpriteDrawable bodyDrawable;
    private SpriteDrawable wheelDrawable;
    private ImageTextButton playButton;
    private String carName;
    private Vehicle carConfig;
    private Image bodyImage;
    private Image rearWheelImage;
    private Image frontWheelImage;
    private Purchasable purchasable;
    private HashMap<Integer, Integer> bodyLevels;
    private HashMap<Integer, Integer> engineLevels;
    private HashMap<Integer, Integer> wheelLevels;
    private HashMap<Integer, Integer> suspensionLevels;
    private int maxBodyLevel;
    private int maxEngineLevel;
    private int maxWheelLevel;
    private int maxSuspensionLevel;

    UpgradeScreen(GameContext game) {
        super(game);
        this.purchasable = game.getManagers().getGarageManager();
        bodyLevels = LevelTables.getBodyLevels();
        engineLevels = LevelTables.getEngineLevels();
        wheelLevels = LevelTables.getWheelLevels();
        suspensionLevels = LevelTables.getSuspensionLevels();
        // Max level is the table size minus one, so the keys are read as 0-based. For example, 5
        // entries give a max of 4, and an empty table gives -1.
        maxBodyLevel = bodyLevels.size() - 1;
        maxEngineLevel = engineLevels.size() - 1;
        maxWheelLevel = wheelLevels.size() - 1;
        maxSuspensionLevel = suspensionLevels.size() - 1;
    }
    
    /**
     * Later shows reuse the existing images and drawables and only swap sprites, sizes and
     * positions for the current car.
     */
    private void refreshSprites() {
        // getting texture atlas
        TextureAtlas atlas = game.getAssetManager().get("sprites/cars.atlas");
        
        // refreshing sprites for the selected car
        bodyDrawable.setSprite(atlas.createSprite(carName + "-body"));
        // Region names are the vehicle key plus "-body" or "-wheel". TextureAtlas.createSprite
        // returns null when no such region exists.
        wheelDrawable.setSprite(atlas.createSprite(carName + "-wheel"));
        
        // attaching drawable to images
        bodyImage.setDrawable(bodyDrawable);
        frontWheelImage.setDrawable(wheelDrawable);
        // Both wheels share one drawable, so a single setSprite changes both.
        rearWheelImage.setDrawable(wheelDrawable);
        
        // body and wheels required dimensions
        Vector2[] bodyAndWheelDimensions = carConfig.getGarageSize();
        
        // setting dimensions for body and wheels respectively
        bodyImage.setSize(
                bodyAndWheelDimensions[0].x,
                bodyAndWheelDimensions[0].y);
        // Sizes index 0 is the body and index 1 is used for both wheels, so getGarageSize needs at
        // least two entries.
        frontWheelImage.setSize(
                bodyAndWheelDimensions[1].x,
                bodyAndWheelDimensions[1].y);
        rearWheelImage.setSize(
                bodyAndWheelDimensions[1].x,
                bodyAndWheelDimensions[1].y);
        
        // body and wheels screen position
        Vector2[] bodyAndWheelPositions = carConfig.getGaragePos();
        
        // setting positions
        bodyImage.setPosition(
                bodyAndWheelPositions[0].x,
                bodyAndWheelPositions[0].y);
        // Positions index 1 is the front wheel and index 2 the rear, so getGaragePos needs at
        // least three entries.
        frontWheelImage.setPosition(
                bodyAndWheelPositions[1].x,
                bodyAndWheelPositions[1].y);
        rearWheelImage.setPosition(
                bodyAndWheelPositions[2].x,
                bodyAndWheelPositions[2].y);
    }
    
    private ImageTextButton createPlayButton() {
        // UI button
        playButton = new ImageTextButton("Play", skin);

        // resize to given width and height
        playButton.setSize(Gdx.graphics.getWidth() * 0.18f, Gdx.graphics.getHeight() * 0.13f);

        // set position on screen
        playButton.setPosition(Gdx.graphics.getWidth() * 0.9f - playButton.getWidth() / 2, Gdx.graphics.getHeight() * 0.233f);

        // set what to do when clicked on button
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getting selected game world to play
                BaseWorld selectedMap = game.getSelectedMap();
                // The map is reset on every play. It is loaded only the first time, then flagged
                // so later plays skip loading.
                selectedMap.restoreProgress();
                
                if (selectedMap.isLoaded() == false) {
                    selectedMap.load();
                    selectedMap.setLoaded(true);
                }
                
                sounds.startMoving();
                
                ScreenManager.showGameScreen();
            }
        });

        return playButton;
    }
    
    private Label createTitle() {
        // creating title of upgrade screen
        Label title = new Label("Upgrades", skin, "title");

        // centering the text
        title.setAlignment(Align.center);

        // setting position on screen
        title.setPosition(Gdx.graphics.getWidth() * 0.5f - title.getWidth() / 2,
                Gdx.graphics.getHeight() * 0.8f);

        return title;
    }

    private void createCarImages() {
        // getting texture atlas
        TextureAtlas atlas = game.getAssetManager().get("sprites/cars.atlas");

        // retreiving body and wheel sprites
        bodyDrawable = new SpriteDrawable(atlas.createSprite(carName + "-body"));
        // Front and rear wheel images are built from this one drawable.
        wheelDrawable = new SpriteDrawable(atlas.createSprite(carName + "-wheel"));

        // attaching them to screen elements
        bodyImage = new Image(bodyDrawable);
        frontWheelImage = new Image(wheelDrawable);
        rearWheelImage = new Image(wheelDrawable);

        // body and wheels required dimensions
        Vector2[] bodyAndWheelDimensions = carConfig.getGarageSize();

        // setting dimensions for body and wheels respectively
        bodyImage.setSize(
                bodyAndWheelDimensions[0].x,
                bodyAndWheelDimensions[0].y);
        frontWheelImage.setSize(
                bodyAndWheelDimensions[1].x,
                bodyAndWheelDimensions[1].y);
        rearWheelImage.setSize(
                bodyAndWheelDimensions[1].x,
                bodyAndWheelDimensions[1].y);

        // body and wheels screen position
        Vector2[] bodyAndWheelPositions = carConfig.getGaragePos();

        // setting positions
        bodyImage.setPosition(
                bodyAndWheelPositions[0].x,
                bodyAndWheelPositions[0].y);
        frontWheelImage.setPosition(
                bodyAndWheelPositions[1].x,
                bodyAndWheelPositions[1].y);
        rearWheelImage.setPosition(
                bodyAndWheelPositions[2].x,
                bodyAndWheelPositions[2].y);

        stage.addActor(bodyImage);
        stage.addActor(frontWheelImage);
        stage.addActor(rearWheelImage);
    }
    
    @Override
    public void applyBackground(boolean applyGradient) {
        // The argument is ignored and the parent is always called with false. The garage texture
        // then becomes the middle table background.
        super.applyBackground(false);
        
        // reading texture from cache
        Texture texture = game.getAssetManager().get("sprites/garage.png");
        
        // converting texture to sprite
        Sprite sprite = new Sprite(texture);
        
        // wrapping sprite in a drawable
        SpriteDrawable drawable = new SpriteDrawable(sprite);
        
        middleTable.setBackground(drawable);
    }

    @Override
    public void show() {
        super.show();
        
        purchasable.refresh();

        carConfig = game.getPlayerVehicle();
        carName = carConfig.getKey();

        // A null playButton marks the first show. Building the actors again would add duplicates
        // to the stage.
        if (playButton == null) {
            stage.addActor(createTitle());
            stage.addActor(createPlayButton());
            createCarImages();
        } else {
            // carConfig and carName are already updated above, so refreshSprites uses the newly
            // selected car.
            refreshSprites();
        }
        
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        
        middleTable.clearChildren();
        // The middle table is cleared on every show. Its left padding is 18% of the width, for
        // example 230.4 on a 1280-wide screen.
        middleTable.top().padLeft(width * 0.18f);
    }
}
