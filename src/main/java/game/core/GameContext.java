/*
 * Builds and owns the objects the rest of the game shares: an AssetManager whose load methods only
 * queue files by path, the Box2D world with downward gravity, two sprite batches and two
 * viewports, player preferences, and the map and vehicle lists. The constructor creates the world
 * before PhysicsManager, which reads it through getWorld. It registers the FreeType loaders last,
 * so loadFonts only works once construction has finished. loadSkin needs the fonts from loadFonts
 * to be fully loaded. getSelectedMap, getPlayerVehicle and resetLevel need initMaps and
 * initVehicles to have filled their lists. Coins and distance are held here during a run and
 * copied out by resetLevel, and disposeAll frees the shared resources.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import app.services.GamePreferences;
import app.worlds.AtomicWorld;
import app.worlds.BaseWorld;
import app.worlds.DarkForestWorld;
import app.worlds.HillyDesertWorld;
import app.worlds.HillyWorld;
import app.worlds.LightForestWorld;
import app.physics.BodyFactory;
import app.screens.ScreenManager;
import app.ui.dialog.SettingsStage;
import platform.AdService;
import vehicle.FireBuggy;
import vehicle.MiniVehicle;
import vehicle.MustangVehicle;
import vehicle.ReduteVehicle;
import vehicle.Vehicle;

// Container for game assets, managers, data, and shared state
public class GameContext {

    /**
     * Whether the run is paused. Static, so shared across all GameContext instances.
     */
    public static boolean paused;

    /**
     * Per-instance, unlike the static paused flag above.
     */
    public boolean debug = false;

    /**
     * Stays null until setAdService is called.
     */
    private AdService adService;

    // --------------------------------------------------
    // Assets & loaders
    // --------------------------------------------------
    private final AssetManager assetManager;

    // Skin used by the UI system
    private final Skin skin;

    // Font loader parameters
    private FreetypeFontLoader.FreeTypeFontLoaderParameter[] fontParameters;

    // --------------------------------------------------
    // Persistent player data
    // --------------------------------------------------
    private int coins;                 // Player coins
    /**
     * Set by setDistance and written into the selected map's progress by resetLevel; nothing in
     * this class sets it back to zero.
     */
    private int distance;              // Distance traveled (route info)
    /**
     * Supplies the selected vehicle and map keys that getPlayerVehicle and getSelectedMap search
     * for, and receives the coin total in resetLevel.
     */
    private final GamePreferences playerData;

    /**
     * Filled by initVehicles; its order is the order of getVehicleNames and the search order of
     * getPlayerVehicle.
     */
    private final Array<Vehicle> vehicles;
    /**
     * Filled by initMaps in a fixed order and searched by world id in getSelectedMap.
     */
    private final Array<BaseWorld> maps;

    // --------------------------------------------------
    // Rendering
    // --------------------------------------------------
    private final SpriteBatch uiBatch;
    /**
     * A second batch alongside uiBatch; disposeAll disposes both.
     */
    private final SpriteBatch spriteBatch;
    private final ScreenViewport screenViewport;
    private final StretchViewport stretchViewport;
    /**
     * Wraps splashTexture, so it draws the splash image and must not be drawn once disposeSplash
     * has run.
     */
    private final Sprite backgroundSprite;
    /**
     * Loaded directly rather than through assetManager, so it exists before any queued asset
     * finishes; in this class only disposeSplash frees it.
     */
    private final Texture splashTexture;
    /**
     * Set by loadSkin and disposed by disposeAll; it stays null if loadSkin never ran, which the
     * has check in disposeAll guards against.
     */
    private TextureAtlas skinAtlas;

    // --------------------------------------------------
    // Game systems
    // --------------------------------------------------
    private final World world;

    // Physics, logic, and UI managers
    private final PhysicsManager physics;
    private final BodyFactory bodyFactory;
    private final ManagerHub managers;
    private final SettingsStage settingsStage;

    // --------------------------------------------------
    // Constructor
    // --------------------------------------------------
    public GameContext() {

        // Uses the default internal-file resolver for every queued path; the FreeType loaders
        // added in initFonts extend it to .ttf fonts.
        assetManager = new AssetManager();

        splashTexture = new Texture(Gdx.files.internal("sprites/splash.png"));
        // Linear filtering smooths the splash image when it is drawn at a size other than its own.
        splashTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // Persistent player preferences
        playerData = new GamePreferences();

        // Vehicle & map containers
        vehicles = new Array<>();
        maps = new Array<>();

        // UI skin
        skin = new Skin();

        // Rendering setup
        spriteBatch = new SpriteBatch();
        uiBatch = new SpriteBatch();
        screenViewport = new ScreenViewport();
        backgroundSprite = new Sprite(splashTexture);
        // A fixed view of 10 by 6 world units stretched to fill the window, so the aspect ratio is
        // not kept; screenViewport instead maps one unit to one pixel.
        stretchViewport = new StretchViewport(10, 6);

        // Create physics world (gravity)
        world = new World(new Vector2(0, -9.81f), true);

        // Initialize game logic managers
        physics = new PhysicsManager(this);
        // ManagerHub and the managers it builds get a partly built context. bodyFactory and
        // settingsStage are still null while they construct, and the font loaders are not yet
        // registered.
        managers = new ManagerHub(this);
        // Uses the world created above, the same one PhysicsManager reads through getWorld.
        bodyFactory = new BodyFactory(world);
        // Constructed after ManagerHub, so getManagers already returns a value while it builds.
        settingsStage = new SettingsStage(this);

        // Configure font loaders
        initFonts();
    }

    // --------------------------------------------------
    // Font creation & configuration
    // --------------------------------------------------
    private void initFonts() {

        // Base font sizes relative to screen width
        int bodySize = (int) Math.ceil((Gdx.graphics.getWidth() * 23) / 800f);
        // Sizes scale with window width against an 800-pixel base and round up. At 800 wide the
        // body font is 23 and the small font 18. At 1920 wide the body font is 1920*23/800 = 55.2,
        // so 56, and the small font is 43.2, so 44. The width is read only once, during
        // construction.
        int smallSize = (int) Math.ceil((Gdx.graphics.getWidth() * 18) / 800f);

        // Main body font
        FreeTypeFontGenerator.FreeTypeFontParameter bodyParams =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        bodyParams.minFilter = Texture.TextureFilter.Linear;
        bodyParams.magFilter = Texture.TextureFilter.Linear;
        bodyParams.size = bodySize;
        bodyParams.color = Color.WHITE;
        bodyParams.borderColor = Color.BLACK;
        bodyParams.borderWidth = 1.4f;

        FreetypeFontLoader.FreeTypeFontLoaderParameter bodyFont =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();

        // The real file the generator opens; the asset name passed in loadFonts is only a key,
        // which lets one file back several differently styled fonts.
        bodyFont.fontFileName = "fonts/IBMPlexSerif-Medium.ttf";
        bodyFont.fontParameters = bodyParams;

        // Black body font (text field)
        FreeTypeFontGenerator.FreeTypeFontParameter inputParams =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        inputParams.minFilter = Texture.TextureFilter.Linear;
        inputParams.magFilter = Texture.TextureFilter.Linear;
        // The same size as the body font, but black and with no border.
        inputParams.size = bodySize;
        inputParams.color = Color.BLACK;

        FreetypeFontLoader.FreeTypeFontLoaderParameter inputFont =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();

        inputFont.fontFileName = "fonts/IBMPlexSerif-Medium.ttf";
        inputFont.fontParameters = inputParams;

        // Title font
        FreeTypeFontGenerator.FreeTypeFontParameter titleParams =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        titleParams.minFilter = Texture.TextureFilter.Linear;
        titleParams.magFilter = Texture.TextureFilter.Linear;
        // The largest of the four: 35 at 800 wide and 84 at 1920 wide.
        titleParams.size = (int) Math.ceil((Gdx.graphics.getWidth() * 35) / 800f);
        titleParams.color = Color.YELLOW;
        titleParams.borderColor = Color.BLACK;
        titleParams.borderWidth = 1.4f;

        FreetypeFontLoader.FreeTypeFontLoaderParameter titleFont =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();

        titleFont.fontFileName = "fonts/GermaniaOne-Regular.ttf";
        titleFont.fontParameters = titleParams;

        // Small text font
        FreeTypeFontGenerator.FreeTypeFontParameter smallParams =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        smallParams.minFilter = Texture.TextureFilter.Linear;
        smallParams.magFilter = Texture.TextureFilter.Linear;
        smallParams.size = smallSize;
        smallParams.color = Color.WHITE;
        smallParams.borderColor = Color.BLACK;
        smallParams.borderWidth = 1.4f;

        FreetypeFontLoader.FreeTypeFontLoaderParameter smallFont =
                new FreetypeFontLoader.FreeTypeFontLoaderParameter();

        smallFont.fontFileName = "fonts/IBMPlexSerif-Medium.ttf";
        smallFont.fontParameters = smallParams;

        // Store loaders so fonts can be loaded later
        fontParameters = new FreetypeFontLoader.FreeTypeFontLoaderParameter[]{
                bodyFont, inputFont, titleFont, smallFont
        };

        // Register font loaders
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // FreetypeFontLoader obtains its generator through the asset manager, so the generator
        // loader must be registered as well.
        assetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        // Applies only to asset names ending in .ttf, which is why every font key in loadFonts
        // ends that way.
        assetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));
    }

    // --------------------------------------------------
    // Asset loading methods
    // --------------------------------------------------
    public void loadAtomicWorldAssets() {
        // Only queues the files; assetManager.get works on them once the manager has finished
        // loading, and unloadAtomicWorldAssets releases the same four paths.
        assetManager.load("sprites/backgrounds/atomicworld/atomicworld.atlas", TextureAtlas.class);
        assetManager.load("sprites/backgrounds/atomicworld/sky.png", Texture.class);
        assetManager.load("sprites/backgrounds/atomicworld/ground.png", Texture.class);
        assetManager.load("sprites/backgrounds/atomicworld/surface.png", Texture.class);
    }

    public void loadDarkFantasyAssets() {
        assetManager.load("sprites/backgrounds/darkfantasy/darkforest.atlas", TextureAtlas.class);
        assetManager.load("sprites/backgrounds/darkfantasy/sky.png", Texture.class);
        assetManager.load("sprites/ground/darkbluedirt.png", Texture.class);
        assetManager.load("sprites/ground/ice-surface.png", Texture.class);
    }

    public void loadHillyDesertAssets() {
        assetManager.load("sprites/backgrounds/hillydesert/desert.atlas", TextureAtlas.class);
        assetManager.load("sprites/backgrounds/hillydesert/sky.png", Texture.class);
        assetManager.load("sprites/ground/desert-surface.png", Texture.class);
        assetManager.load("sprites/ground/desert-ground.png", Texture.class);
    }

    public void loadHillyAssets() {
        assetManager.load("sprites/backgrounds/hilly/hilly.atlas", TextureAtlas.class);
        assetManager.load("sprites/backgrounds/hilly/sky.png", Texture.class);
        assetManager.load("sprites/ground/dirt.png", Texture.class);
        assetManager.load("sprites/ground/surface.png", Texture.class);
    }

    public void loadLightForestAssets() {
        assetManager.load("sprites/backgrounds/lightforest/lightforest.atlas", TextureAtlas.class);
        assetManager.load("sprites/backgrounds/lightforest/sky.png", Texture.class);
        // Reuses the atomic world ground texture. The asset manager counts each load of a path, so
        // while both sets are loaded, unloading one leaves the shared texture for the other.
        assetManager.load("sprites/backgrounds/atomicworld/ground.png", Texture.class);
        assetManager.load("sprites/backgrounds/lightforest/surface.png", Texture.class);
    }

    public void loadCarAssets() {
        assetManager.load("sprites/cars.atlas", TextureAtlas.class);
        assetManager.load("sprites/car-model.atlas", TextureAtlas.class);
        assetManager.load("animation/runningzombie.atlas", TextureAtlas.class);
    }

    public void loadFonts() {
        // Indexes follow the array built in initFonts: body, input, title, small. textfield.ttf
        // and smalltext.ttf are keys only; their parameters point at the IBM Plex file, so one
        // file yields fonts of different sizes and colours.
        assetManager.load("fonts/IBMPlexSerif-Medium.ttf", BitmapFont.class, fontParameters[0]);
        assetManager.load("textfield.ttf", BitmapFont.class, fontParameters[1]);
        assetManager.load("fonts/GermaniaOne-Regular.ttf", BitmapFont.class, fontParameters[2]);
        assetManager.load("smalltext.ttf", BitmapFont.class, fontParameters[3]);
    }

    public void loadMusic() {
        assetManager.load("music/skullsadventure.mp3", com.badlogic.gdx.audio.Music.class);
        assetManager.load("music/menu.wav", com.badlogic.gdx.audio.Music.class);
    }

    public void loadSounds() {
        assetManager.load("audio/click.ogg", Sound.class);
        assetManager.load("audio/coin.mp3", Sound.class);
        assetManager.load("audio/engine.ogg", Sound.class);
        assetManager.load("audio/laser.mp3", Sound.class);
        assetManager.load("audio/mechanic.ogg", Sound.class);
        assetManager.load("audio/pickup.ogg", Sound.class);
        assetManager.load("audio/purchase.ogg", Sound.class);
        assetManager.load("audio/impactsplat.mp3", Sound.class);
        assetManager.load("audio/Witch's-Laugh.mp3", Sound.class);
        assetManager.load("audio/zombie-6.ogg", Sound.class);
        assetManager.load("audio/zombie-17.ogg", Sound.class);
        assetManager.load("audio/zombie-20.ogg", Sound.class);
    }

    // --------------------------------------------------
    // Image asset loading & management
    // --------------------------------------------------
    public void loadImages() {

        // Queues textures that no unload method in this class releases, so they stay loaded until
        // disposeAll.
        assetManager.load("sprites/background.jpg", Texture.class);
        assetManager.load("sprites/brake.png", Texture.class);
        assetManager.load("sprites/brake-pressed.png", Texture.class);
        assetManager.load("sprites/gas.png", Texture.class);
        assetManager.load("sprites/gas-pressed.png", Texture.class);
        assetManager.load("sprites/ui/paper.png", Texture.class);
        assetManager.load("sprites/ui/panel_beige.png", Texture.class);
        assetManager.load("sprites/ui/header.png", Texture.class);
        assetManager.load("sprites/ui/pause.png", Texture.class);
        assetManager.load("sprites/gameobjects/coin.png", Texture.class);
        assetManager.load("sprites/guns/laser-gun.png", Texture.class);
        assetManager.load("sprites/guns/blue.png", Texture.class);
        assetManager.load("sprites/backgrounds/hilly/bg.png", Texture.class);
        assetManager.load("sprites/garage.png", Texture.class);
        assetManager.load("sprites/fuel.png", Texture.class);
        assetManager.load("sprites/lock.png", Texture.class);
        assetManager.load("sprites/wood.png", Texture.class);
        assetManager.load("sprites/backgrounds/hillydesert/bg.png", Texture.class);
        assetManager.load("sprites/backgrounds/darkfantasy/bg.png", Texture.class);
        assetManager.load("sprites/backgrounds/lightforest/bg.png", Texture.class);
        assetManager.load("sprites/backgrounds/atomicworld/bg.png", Texture.class);
    }

    // --------------------------------------------------
    // Level reset logic
    // --------------------------------------------------
    public void resetLevel(){
        // Writes the running coin total into preferences; coins itself is left unchanged, so later
        // runs continue from the same total.
        playerData.setCoins(coins); // Save coins
        // Stores distance as progress on whichever map the preferences select. This needs initMaps
        // to have run and the selected id to match a map, because getSelectedMap returns null
        // otherwise.
        getSelectedMap().setProgress(distance); // Save progress
    }

    public void setCoins(int coins){
        // Replaces the total rather than adding to it; nothing is saved until resetLevel.
        this.coins = coins;
    }

    public void setDistance(int distance){
        this.distance = distance;
    }

    public void setAdService(AdService adService){
        // Until this is called, getAdService returns null.
        this.adService = adService;
    }

    // --------------------------------------------------
    // Skin & font registration
    // --------------------------------------------------
    public void loadSkin() {
        // Needs loadFonts to have been queued and finished, because assetManager.get throws for an
        // asset that is not loaded.
        BitmapFont smallFont = assetManager.get("smalltext.ttf");
        // Lets the small font be drawn at fractional positions instead of being snapped to whole
        // pixels.
        smallFont.setUseIntegerPositions(false);

        // Registered under the resource's runtime class, BitmapFont; disposeAll removes the fonts
        // by these same three names.
        skin.add("IBMPlex", assetManager.get("fonts/IBMPlexSerif-Medium.ttf"));
        skin.add("Germania", assetManager.get("fonts/GermaniaOne-Regular.ttf"));
        skin.add("SmallText", smallFont, BitmapFont.class);

        // Loaded directly rather than through assetManager, so it is kept in skinAtlas to be
        // disposed on its own.
        skinAtlas = new TextureAtlas("neon-skin/neon-skin.atlas");
        skin.addRegions(skinAtlas);
        // Loaded after the fonts and regions are added, so styles in the JSON that name them can
        // resolve.
        skin.load(Gdx.files.internal("neon-skin/neon-skin.json"));
    }

    // --------------------------------------------------
    // Asset unloading methods
    // --------------------------------------------------
    public void unloadAtomicWorldAssets() {
        // Each unload drops one reference, and a path that still has other references stays
        // loaded.
        assetManager.unload("sprites/backgrounds/atomicworld/atomicworld.atlas");
        assetManager.unload("sprites/backgrounds/atomicworld/sky.png");
        assetManager.unload("sprites/backgrounds/atomicworld/ground.png");
        assetManager.unload("sprites/backgrounds/atomicworld/surface.png");
    }

    public void unloadDarkFantasyAssets() {
        assetManager.unload("sprites/backgrounds/darkfantasy/darkforest.atlas");
        assetManager.unload("sprites/backgrounds/darkfantasy/sky.png");
        assetManager.unload("sprites/ground/darkbluedirt.png");
        assetManager.unload("sprites/ground/ice-surface.png");
    }

    public void unloadHillyDesertAssets() {
        assetManager.unload("sprites/backgrounds/hillydesert/desert.atlas");
        assetManager.unload("sprites/backgrounds/hillydesert/sky.png");
        assetManager.unload("sprites/ground/desert-surface.png");
        assetManager.unload("sprites/ground/desert-ground.png");
    }

    public void unloadHillyAssets() {
        assetManager.unload("sprites/backgrounds/hilly/hilly.atlas");
        assetManager.unload("sprites/backgrounds/hilly/sky.png");
        assetManager.unload("sprites/ground/dirt.png");
        assetManager.unload("sprites/ground/surface.png");
    }

    public void unloadLightForestAssets() {
        assetManager.unload("sprites/backgrounds/lightforest/lightforest.atlas");
        assetManager.unload("sprites/backgrounds/lightforest/sky.png");
        // Drops only this set's reference to the atomic world ground texture it shares.
        assetManager.unload("sprites/backgrounds/atomicworld/ground.png");
        assetManager.unload("sprites/backgrounds/lightforest/surface.png");
    }

    public void addCoins(int i) {
        // Adds to the running total with no bounds check; a negative amount subtracts, and nothing
        // is saved until resetLevel.
        coins += i;
    }

    public void initMaps(){
        // Each call builds all five worlds and appends them, so a second call leaves ten entries
        // in maps.
        HillyWorld hilly = new HillyWorld(this);
        HillyDesertWorld desert = new HillyDesertWorld(this);
        DarkForestWorld darkForest = new DarkForestWorld(this);
        LightForestWorld lightForest = new LightForestWorld(this);
        AtomicWorld atomic = new AtomicWorld(this);

        // This order becomes the order of getMaps: hilly, desert, dark forest, light forest, then
        // atomic.
        maps.add(hilly, desert, darkForest, lightForest);
        maps.add(atomic);
    }

    public void initVehicles(){
        // A second call appends four more vehicles, and getPlayerVehicle still returns the first
        // match for a key.
        MiniVehicle mini = new MiniVehicle(this);
        ReduteVehicle redute = new ReduteVehicle(this);
        FireBuggy fire = new FireBuggy(this);
        MustangVehicle mustang = new MustangVehicle(this);

        vehicles.add(mini, redute, fire, mustang);
    }
    // --------------------------------------------------
    // Disposal
    // --------------------------------------------------
    public void disposeAll() {

        // Disposes every asset the manager loaded, including the fonts the skin refers to.
        assetManager.dispose();

        // Germania is in the skin only after loadSkin has run, so this check also tells whether
        // skinAtlas exists.
        if (skin.has("Germania", BitmapFont.class)) {
            // Remove fonts before disposing skin
            skin.remove("IBMPlex", BitmapFont.class);
            // With the fonts removed, disposing the skin does not dispose them a second time after
            // assetManager.dispose has freed them.
            skin.remove("Germania", BitmapFont.class);
            skin.remove("SmallText", BitmapFont.class);
            skin.dispose();
            // The skin does not own the atlas its regions came from.
            skinAtlas.dispose();
        }
        // A static call; screens are disposed before the batches and the world.
        ScreenManager.disposeAll();
        spriteBatch.dispose();
        uiBatch.dispose();
        // Freed last; the bodies and joints in the world go with it.
        world.dispose();
    }

    public void disposeSplash(){
        // This also leaves backgroundSprite holding a disposed texture; disposeAll does not free
        // the splash.
        splashTexture.dispose();
    }

    // --------------------------------------------------
    // Getters and setters
    // --------------------------------------------------

    public Array<BaseWorld> getMaps(){
        // Returns the live array, not a copy, so any change to it reaches every caller.
        return maps;
    }

    public String[] getVehicleNames(){

        // The array is empty if initVehicles has not run.
        String[] vehicleNames = new String[vehicles.size];

        for(int i = 0; i < vehicles.size; i++){

            // Keys are taken in list order, so index i names vehicles.get(i).
            vehicleNames[i] = vehicles.get(i).getKey();
            System.out.println(vehicleNames[i]);
        }

        return vehicleNames;
    }

    public GamePreferences getPlayerData(){
        return playerData;
    }

    public PhysicsManager getPhysics() {
        return physics;
    }

    public BodyFactory getBodyFactory() {
        return bodyFactory;
    }

    public Array<Vehicle> getVehicles() {
        // Returns the live array, not a copy.
        return vehicles;
    }

    public int getCoins() {
        return coins;
    }

    public ManagerHub getManagers(){
        return managers;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public Skin getSkin() {
        return skin;
    }

    public SpriteBatch getUiBatch() {
        return uiBatch;
    }

    public ScreenViewport getScreenViewport() {
        return screenViewport;
    }

    public Vehicle getPlayerVehicle(){

        for (int i = 0; i < vehicles.size; i++) {
            // A linear search by key against the saved selection, in which the first match wins.
            if (vehicles.get(i).getKey().equals(playerData.getSelectedVehicle())) {
                return vehicles.get(i);
            }
        }

        // No vehicle matches the selected key
        System.out.println("Error, No vehicle found - assets.getplayervehicle");
        // Callers receive null when no key matches, and also before initVehicles has run.
        return null;
    }

    public BaseWorld getSelectedMap(){

        for (int i = 0; i < maps.size; i++) {
            // The same search as getPlayerVehicle, matching the world id against the saved map
            // selection.
            if (maps.get(i).getWorldId().equals(playerData.getSelectedMap())) {
                return maps.get(i);
            }
        }

        System.out.println("Error, No map found - assets.getSelectedMap");
        // Null when no id matches or initMaps has not run; resetLevel uses this result directly.
        return null;
    }

    public SettingsStage getSettingsStage(){
        return this.settingsStage;
    }

    public Sprite getBackgroundSprite() {
        return backgroundSprite;
    }

    public SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }

    public AdService getAdService(){
        // Null until setAdService is called.
        return adService;
    }

    public StretchViewport getStretchViewport() {
        return stretchViewport;
    }

    public World getWorld() {
        return world;
    }
}
