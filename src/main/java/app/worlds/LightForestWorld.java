/*
 * Light Forest level: the constructor sets a 32-wide, 4-high ground and a length of 12,000 and
 * reads saved distance and purchase state from player data. It is the only world in this package
 * whose hasWind returns true. load() queues the light forest assets, waits for them, loads the
 * ground and surface textures and builds a sky plus three layers scrolling at 0.10, 0.15 and 0.20.
 */
package app.worlds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import game.core.GameContext;

public class LightForestWorld extends BaseWorld {
    public LightForestWorld(GameContext game) {
        super(game);
        worldId = "LightForestWorld";
        groundWidth = 32.0f;
        groundHeight = 4.0f;
        surfaceHeight = 0.4f;
        progress = game.getPlayerData().getLightForestDistance();
        length = 12_000;
        endless = game.getPlayerData().isLightForestPurchased();
        title = "Light Forest";
        description = "Green!\nTrees!\nIs it really Endless?";
    }

    /**
     * Builds the background from the loaded atlas. It runs only from
     * load().
     */
    private void initRenderer() {
        atlas = game.getAssetManager().get("sprites/backgrounds/lightforest/lightforest.atlas");

        setBackground(game.getAssetManager().get("sprites/backgrounds/lightforest/sky.png"));

        addLayer("backtree",  35, 30, new Vector2(0.10f, 0.0f), -7.0f, 0.0f, 0.0f, -14.0f);
        addLayer("middle",  30, 30, new Vector2(0.15f, 0.0f), 0.0f, 0.0f, 0.0f, -14.0f);
        addLayer("foreground",  35, 30, new Vector2(0.20f, 0.0f), 0.0f, 0.0f, 0.0f, -14.0f);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        game.getPlayerData().setLightForestDistance(progress);
    }

    @Override
    public void onDeactivate() {
        game.unloadLightForestAssets();
    }

    void loadGroundTextures(){
        // The ground texture is read from the atomicworld folder, so the asset manager must
        // already hold that file when load runs, or get fails.
        groundTexture = game.getAssetManager().get("sprites/backgrounds/atomicworld/ground.png");
        groundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        surfaceTexture = game.getAssetManager().get("sprites/backgrounds/lightforest/surface.png");
        surfaceTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void resetGame() {
        game.getPlayerData().resetLightForestProgress();
    }

    @Override
    public int getEndDistance() {
        // The end distance comes from player data, not from the 12,000 length field.
        return game.getPlayerData().getLightForestLength();
    }

    @Override
    public boolean hasWind() {
        // Overrides the base value of false, so callers that check hasWind treat this world as
        // windy.
        return true;
    }

    @Override
    public void load() {
        game.loadLightForestAssets();
        game.getAssetManager().finishLoading();
        loadGroundTextures();
        initRenderer();
    }

    @Override
    public void restoreProgress() {
        progress = game.getPlayerData().getLightForestDistance();
        endless = game.getPlayerData().isLightForestPurchased();
    }

    @Override
    public void onStart() {
        // Marks the forest purchased and copies the stored flag into endless.
        game.getPlayerData().setLightForestPurchased(true);
        endless = game.getPlayerData().isLightForestPurchased();
    }

    @Override
    public void onCheckpoint() {
        game.getPlayerData().incrementLightForestMultiplier();
    }

    @Override
    public int getCheckpointDistance() {
        return game.getPlayerData().getLightForestMultiplier();
    }
}
