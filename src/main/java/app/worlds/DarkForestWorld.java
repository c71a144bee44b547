/*
 * Dark Forest level: the constructor sets a 24-wide ground and a length of 7,000 and reads saved
 * distance and purchase state from player data. load() queues the dark fantasy assets, blocks
 * until they finish, then takes the dirt and ice surface textures from the shared ground folder
 * and builds a sky plus five layers. Unlike the base getter, getProgress reads the distance from
 * player data, the same store that setProgress writes, rather than the progress field.
 */
package app.worlds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import game.core.GameContext;

public class DarkForestWorld extends BaseWorld {
    public DarkForestWorld(GameContext game) {
        super(game);
        worldId = "DarkForestWorld";
        groundWidth = 24.0f;
        groundHeight = 8.0f;
        surfaceHeight = 0.2f;
        progress = game.getPlayerData().getDarkForestDistance();
        length = 7_000;
        endless = game.getPlayerData().isDarkForestWorldPurchased();
        title = "Dark Forest World";
        description = "Dark and icy cold! Big and scary!\nRumours say, the trees are ALIVE!\n Beware the lurking shadows.";
    }

    /**
     * Builds the background from the loaded atlas. It runs only from
     * load().
     */
    private void initRenderer() {
        // The atlas must be assigned before the addLayer calls look up regions in it.
        atlas = game.getAssetManager().get("sprites/backgrounds/darkfantasy/darkforest.atlas");

        setBackground(game.getAssetManager().get("sprites/backgrounds/darkfantasy/sky.png"));

        // Regions 6 down to 2 are added in that order with non-decreasing x velocity from 0.07 to
        // 0.25; region 2 is 34 by 34 and spans left -7 to right 7.
        addLayer("6", 20, 25, new Vector2(0.07f, 0.0f), 0.0f, 0.0f, 0.0f, -6.0f);
        addLayer("5", 20, 25, new Vector2(0.10f, 0.0f), 0.0f, 0.0f, 0.0f, -6.0f);
        addLayer("4", 20, 15, new Vector2(0.10f, 0.0f), 0.0f, 0.0f, 0.0f, -10.0f);
        addLayer("3", 30, 19, new Vector2(0.20f, 0.0f), 0.0f, 0.0f, 0.0f, -8.0f);
        addLayer("2", 34, 34, new Vector2(0.25f, 0.0f), -7.0f, 7.0f, 0.0f, -14.0f);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        game.getPlayerData().setDarkForestDistance(progress);
    }

    @Override
    public void onDeactivate() {
        game.unloadDarkFantasyAssets();
    }

    void loadGroundTextures(){
        groundTexture = game.getAssetManager().get("sprites/ground/darkbluedirt.png");
        groundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        surfaceTexture = game.getAssetManager().get("sprites/ground/ice-surface.png");
        surfaceTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void resetGame() {
        game.getPlayerData().resetDarkProgress();
    }

    @Override
    public int getEndDistance() {
        // The end distance comes from player data, not from the length field.
        return game.getPlayerData().getDarkLength();
    }

    @Override
    public int getProgress() { return game.getPlayerData().getDarkForestDistance(); }

    @Override
    public void load() {
        game.loadDarkFantasyAssets();
        game.getAssetManager().finishLoading();
        loadGroundTextures();
        initRenderer();
    }

    @Override
    public void restoreProgress() {
        progress = game.getPlayerData().getDarkForestDistance();
        endless = game.getPlayerData().isDarkForestWorldPurchased();
    }

    @Override
    public void onStart() {
        // Marks the world purchased and reads the flag back, so endless follows the stored value.
        game.getPlayerData().setDarkForestWorldPurchased(true);
        endless = game.getPlayerData().isDarkForestWorldPurchased();
    }

    @Override
    public void onCheckpoint() {
        game.getPlayerData().incrementDarkForestMultiplier();
    }

    @Override
    public int getCheckpointDistance() {
        return game.getPlayerData().getDarkForestMultiplier();
    }
}
