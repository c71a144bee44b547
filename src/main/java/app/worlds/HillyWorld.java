/*
 * Mountain Peak level: endless is fixed to true, so onStart records nothing and restoreProgress
 * reloads only the distance. load() queues the hilly assets, waits for them, loads the dirt and
 * surface textures and builds a sky with two cloud layers around a rocks layer. Distance, end
 * length and checkpoint multiplier are kept in player data, and getProgress reads the distance
 * from there instead of from the field.
 */
package app.worlds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import game.core.GameContext;

public class HillyWorld extends BaseWorld {
    public HillyWorld(GameContext game) {
        super(game);
        worldId = "HillyWorld";
        groundWidth = 8.0f;
        groundHeight = 8.0f;
        surfaceHeight = 0.2f;
        // This length of 100 is only what getLength reports; getEndDistance uses player data.
        length = 100;
        progress = game.getPlayerData().getHillyWorldDistance();
        endless = true;
        title = "Mountain Peak World";
        description = "A world of amazing scenery and high peaks.\nDrive and reach the TOP!!!";
    }

    /**
     * Builds the background from the loaded atlas. It runs only from
     * load().
     */
    private void initRenderer() {
        atlas = game.getAssetManager().get("sprites/backgrounds/hilly/hilly.atlas");

        setBackground(game.getAssetManager().get("sprites/backgrounds/hilly/sky.png"));

        // Both cloud layers move at 0.07 with right offset 10 and bottom 4, while rocks is 45 by
        // 45, moves at 0.2 and sits at bottom -15.
        addLayer("clouds1", 10, 5, new Vector2(0.07f, 0.0f), 0.0f, 10.0f, 0.0f, 4.0f);
        addLayer("rocks", 45, 45, new Vector2(0.2f, 0.0f), 0.0f, 0.0f, 0.0f, -15.0f);
        addLayer("clouds2", 10, 5, new Vector2(0.07f, 0.0f), 0.0f, 10.0f, 0.0f, 4.0f);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        game.getPlayerData().setHillyWorldDistance(progress);
    }

    @Override
    public void onDeactivate() {
        game.unloadHillyAssets();
    }

    void loadGroundTextures(){
        groundTexture = game.getAssetManager().get("sprites/ground/dirt.png");
        groundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        surfaceTexture = game.getAssetManager().get("sprites/ground/surface.png");
        surfaceTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    /**
     * Empty because endless is already true from the constructor.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void resetGame() {
        game.getPlayerData().resetHillyProgress();
    }

    @Override
    public int getEndDistance() {
        return game.getPlayerData().getHillyLength();
    }

    @Override
    public int getProgress() {
        return game.getPlayerData().getHillyWorldDistance();
    }

    @Override
    public void load() {
        game.loadHillyAssets();
        game.getAssetManager().finishLoading();
        loadGroundTextures();
        initRenderer();
    }

    @Override
    public void restoreProgress() {
        progress = game.getPlayerData().getHillyWorldDistance();
    }

    @Override
    public void onCheckpoint() {
        game.getPlayerData().incrementHillyMultiplier();
    }

    @Override
    public int getCheckpointDistance() {
        return game.getPlayerData().getHillyMultiplier();
    }
}
