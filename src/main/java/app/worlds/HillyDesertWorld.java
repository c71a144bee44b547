/*
 * Desert level: the constructor sets a 32-wide ground and a length of 3,200 and reads saved desert
 * distance and purchase state from player data. load() queues the hilly desert assets, waits for
 * them, loads the ground and surface textures and builds a background of sky plus four layers.
 * setProgress writes both the field and player data, while getProgress is the base getter that
 * returns the field.
 */
package app.worlds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import game.core.GameContext;

public class HillyDesertWorld extends BaseWorld {
    public HillyDesertWorld(GameContext game) {
        super(game);
        worldId = "HillyDesertWorld";
        groundWidth = 32.0f;
        groundHeight = 8.0f;
        surfaceHeight = 0.3f;
        progress = game.getPlayerData().getDesertDistance();
        length = 3_200;
        endless = game.getPlayerData().isDesertWorldPurchased();
        title = "Desert World";
        description = "Sunny, hot and scary!\nCan you drive through this crazy weather and reach the end?\nThe sun will burn everything.";
    }

    /**
     * Builds the background from the loaded atlas. It runs only from
     * load().
     */
    private void initRenderer() {
        atlas = game.getAssetManager().get("sprites/backgrounds/hillydesert/desert.atlas");

        // setBackground has to run before addLayer, because it creates the renderer the layers
        // join.
        setBackground(game.getAssetManager().get("sprites/backgrounds/hillydesert/sky.png"));

        addLayer("2", 25, 12, new Vector2(0.07f, 0.0f), 0.0f, 0.0f, 0.0f, -8.5f);
        // The clouds layer has a bottom offset of 4, while the hill layers around it sit at -8.5
        // and -15.
        addLayer("clouds", 10, 5, new Vector2(0.07f, 0.0f), 0.0f, 0.0f, 0.0f, 4.0f);
        addLayer("3", 25, 22, new Vector2(0.15f, 0.0f), 0.0f, 0.0f, 0.0f, -15.0f);
        addLayer("4", 25, 20, new Vector2(0.20f, 0.0f), 0.0f, 0.0f, 0.0f, -15.0f);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        game.getPlayerData().setDesertDistance(progress);
    }

    @Override
    public void onDeactivate() {
        game.unloadHillyDesertAssets();
    }

    void loadGroundTextures(){
        groundTexture = game.getAssetManager().get("sprites/ground/desert-ground.png");
        groundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        surfaceTexture = game.getAssetManager().get("sprites/ground/desert-surface.png");
        surfaceTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void resetGame() {
        game.getPlayerData().resetHillyDesertProgress();
    }

    @Override
    public int getEndDistance() {
        // The end distance is read from player data rather than from the 3,200 length field.
        return game.getPlayerData().getHillyDesertLength();
    }

    @Override
    public void load() {
        game.loadHillyDesertAssets();
        game.getAssetManager().finishLoading();
        loadGroundTextures();
        initRenderer();
    }

    @Override
    public void restoreProgress() {
        progress = game.getPlayerData().getDesertDistance();
        endless = game.getPlayerData().isDesertWorldPurchased();
    }

    @Override
    public void onStart() {
        // Marks the desert purchased and reads the flag back into endless.
        game.getPlayerData().setDesertWorldPurchased(true);
        endless = game.getPlayerData().isDesertWorldPurchased();
    }

    @Override
    public void onCheckpoint() {
        game.getPlayerData().incrementDesertMultiplier();
    }

    @Override
    public int getCheckpointDistance() {
        return game.getPlayerData().getDesertMultiplier();
    }
}
