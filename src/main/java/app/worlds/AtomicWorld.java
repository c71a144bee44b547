/*
 * Atomic World level: the constructor fixes ground size and length and reads saved distance and
 * purchase state from player data. load() queues the world's assets, blocks until the asset
 * manager has finished, then reads the ground textures and builds the parallax background; the
 * textures and atlas must be fully loaded before these get calls succeed. Progress, end distance,
 * purchase flag and checkpoint multiplier all live in player data, and the progress field is kept
 * as a local copy.
 */
package app.worlds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import game.core.GameContext;

public class AtomicWorld extends BaseWorld {
    public AtomicWorld(GameContext game) {
        super(game);
        worldId = "AtomicWorld";
        groundWidth = 40.0f;
        groundHeight = 8.0f;
        surfaceHeight = 0.3f;
        progress = game.getPlayerData().getAtomicWorldDistance();
        length = 15_000;
        endless = game.getPlayerData().isAtomicWorldPurchased();
        title = "Atomic World";
        description = "Flaming Meteors!\nFlames Everywhere!\nGlad I've got my sunscreen!";
    }

    /**
     * Builds the background from the loaded atlas. It runs only from load().
     */
    private void initRenderer() {
        // The atlas must be set before addLayer, which looks every region up in it.
        atlas = game.getAssetManager().get("sprites/backgrounds/atomicworld/atomicworld.atlas");

        // setBackground creates the renderer that addLayer appends to, so it has to come first.
        setBackground(game.getAssetManager().get("sprites/backgrounds/atomicworld/sky.png"));

        // Arguments are region, height, width, scroll velocity, then left, right, top and bottom
        // offsets; for example flame is 30 by 38, moves at 0.01 in x and sits at left -7, bottom
        // -14.
        addLayer("flame", 30, 38, new Vector2(0.01f, 0.0f), -7.0f, 0.0f, 0.0f, -14.0f);
        addLayer("sun",   40, 20, new Vector2(0.02f, 0.0f), 0.0f, 0.0f, 0.0f, -7.0f);
        addLayer("back",  30, 34, new Vector2(0.10f, 0.0f), -5.0f, 0.0f, 0.0f, -14.0f);
        addLayer("foreground",  38, 30, new Vector2(0.15f, 0.0f), 0.0f, 0.0f, 0.0f, -14.0f);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        game.getPlayerData().setAtomicWorldDistance(progress);
    }

    @Override
    public void onDeactivate() {
        game.unloadAtomicWorldAssets();
    }

    void loadGroundTextures(){
        groundTexture = game.getAssetManager().get("sprites/backgrounds/atomicworld/ground.png");
        groundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        surfaceTexture = game.getAssetManager().get("sprites/backgrounds/atomicworld/surface.png");
        surfaceTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void resetGame() {
        game.getPlayerData().resetAtomicProgress();
    }

    @Override
    public int getEndDistance() {
        // The end distance comes from player data, not from the length field set to 15,000.
        return game.getPlayerData().getAtomicLength();
    }

    @Override
    public void load() {
        game.loadAtomicWorldAssets();
        this.game.getAssetManager().finishLoading();
        loadGroundTextures();
        initRenderer();
    }

    @Override
    public void restoreProgress() {
        progress = game.getPlayerData().getAtomicWorldDistance();
        endless = game.getPlayerData().isAtomicWorldPurchased();
    }

    @Override
    public void onStart() {
        // Marks the world purchased and reads the flag back, so endless matches what player data
        // stores.
        game.getPlayerData().setAtomicWorldPurchased(true);
        endless = game.getPlayerData().isAtomicWorldPurchased();
    }

    @Override
    public void onCheckpoint() {
        game.getPlayerData().incrementAtomicWorldMultiplier();
    }

    @Override
    public int getCheckpointDistance() {
        return game.getPlayerData().getAtomicWorldMultiplier();
    }
}
