/*
 * Abstract base for a scrolling game world that owns a sky-plus-parallax background, ground and
 * surface textures and an EnemyManager. The constructor takes the sprite batch and viewport camera
 * from the GameContext and creates the enemy manager. Subclasses fill the package-private fields
 * in their constructors and implement load(), which must call setBackground before any addLayer.
 * Each frame, draw() renders the background and then updates enemies, so it needs a completed load
 * first. Storage of progress, purchase state and checkpoints is left to subclasses.
 */
package app.worlds;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import app.physics.GroundTerrain;
import game.EnemyManager;
import game.ExplosionEffects;
import game.core.BackgroundLayer;
import game.core.GameContext;
import game.core.ParallaxRenderer;
import game.core.SpriteLayer;

public abstract class BaseWorld {
    private final SpriteBatch batch;
    private ParallaxRenderer backgroundLayer;
    String worldId;
    int length;
    int progress;
    String title;
    String description;
    boolean endless;
    private EnemyManager enemyManager;
    Texture groundTexture;
    Texture surfaceTexture;
    float groundWidth;
    float groundHeight;
    float surfaceHeight;
    TextureAtlas atlas;
    /**
     * Changed only through setLoaded; none of the world load implementations set it themselves.
     */
    boolean loaded = false;
    GameContext game;
    private final OrthographicCamera camera;

    public BaseWorld(GameContext game) {
        this.game =game;
        this.batch = game.getSpriteBatch();
        // The cast requires the stretch viewport to use an OrthographicCamera; otherwise
        // construction throws ClassCastException.
        this.camera = (OrthographicCamera) game.getStretchViewport().getCamera();
        initEnemyManager();
    }

    private void initEnemyManager() {
        this.enemyManager = new EnemyManager(game);
    }

    abstract public void setProgress(int progress);

    abstract public void onDeactivate();

    public void updateEnemyManager() {
        this.enemyManager.update();
    }

    abstract public void resetGame();

    void addLayer(String region, float height, float width, Vector2 velocity,
                  float left, float right, float top, float bottom) {
        // Needs atlas to have been assigned by the subclass; libGDX's findRegion returns null when
        // no region has that name.
        TextureAtlas.AtlasRegion layerRegion = atlas.findRegion(region);

        SpriteLayer layer = new SpriteLayer(layerRegion, height, width, velocity);

        // Layers tile horizontally along the scroll direction and are drawn once vertically.
        layer.setRepeatX(BackgroundLayer.RepeatMode.repeat);
        layer.setRepeatY(BackgroundLayer.RepeatMode.single);
        layer.setBottom(bottom);
        layer.setTop(top);
        layer.setLeft(left);
        layer.setRight(right);

        // Requires setBackground to have run first, because backgroundLayer stays null until then.
        this.backgroundLayer.addLayers(layer);
    }

    abstract public int getEndDistance();

    public EnemyManager getEnemyManager() {
        return this.enemyManager;
    }

    public float getGroundHeight() {
        // A zero value means the subclass never set it, so an error line is printed and 0 is
        // returned; the width and surface getters below follow the same rule.
        if (groundHeight != 0.0f) {
            return groundHeight;
        }
        System.out.println("Error - Map - getGroundHeight");
        return 0.0f;
    }

    public Texture getGroundTexture() {
        if (groundTexture != null) {
            return groundTexture;
        }
        return null;
    }

    public float getGroundWidth() {
        if (groundWidth != 0.0f) {
            return groundWidth;
        }
        System.out.println("Error - Map - getGroundWidth");
        return 0.0f;
    }

    public String getWorldId() {
        return worldId;
    }

    public int getProgress() {
        return progress;
    }

    public String getDescription() { return description; }

    public int getLength() { return length; }

    public String getTitle() { return title; }

    public Texture getSurfaceTexture() {
        if (surfaceTexture != null) {
            return surfaceTexture;
        }
        return null;
    }

    public float getSurfaceHeight() {
        if (surfaceHeight != 0.0f) {
            return surfaceHeight;
        }
        System.out.println("Error - Map - getSurfaceHeight");
        return 0.0f;
    }

    public boolean isLoaded() { return loaded; }

    public boolean isEndless() {
        return this.endless;
    }

    public boolean hasWind() {
        return false;
    }

    abstract public void load();

    abstract public void restoreProgress();

    public void draw() {
        // The background is rendered with the shared camera and batch before enemies are updated.
        this.backgroundLayer.render(this.camera,this.batch);
        this.enemyManager.updateEnemies();
    }

    public void resetEnemies() {
        this.enemyManager.reset();
    }

    void setBackground(Texture sky) {
        sky.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        TextureRegion textureRegion = new TextureRegion(sky);
        // The sky layer is 10 high and 30 wide, scrolls at 0.05 in x and spans left -10 to right
        // 10 with its bottom at -15.
        SpriteLayer layer = new SpriteLayer(textureRegion, 10, 30, new Vector2(0.05f, 0.0f));
        layer.setRepeatX(BackgroundLayer.RepeatMode.repeat);
        layer.setRepeatY(BackgroundLayer.RepeatMode.single);
        layer.setBottom(-15);
        layer.setLeft(-10);
        layer.setRight(10);

        // A new renderer replaces any earlier one, so a second load rebuilds the background
        // instead of adding layers to the old one.
        this.backgroundLayer = new ParallaxRenderer(layer);
    }

    public void attachListeners(GroundTerrain terrain, ExplosionEffects explosionEffect) {
        // Passes the ground terrain and explosion effects to the enemy manager.
        this.enemyManager.init(terrain, explosionEffect);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    abstract public void onStart();

    /**
     * Adds the 100 level bonus of one passed milestone to the world's stored multiplier.
     */
    abstract public void onCheckpoint();

    /**
     * Each world implementation returns its stored checkpoint multiplier from player data.
     */
    abstract public int getCheckpointDistance();
}
