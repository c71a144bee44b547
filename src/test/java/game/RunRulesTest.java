/*
 * Plays whole runs through the game's own menus on the headless harness and checks the run rules:
 * pedal and arrow-key driving, coin and fuel pickups, pause and Back, zombie kills by contact and
 * by bullets, flip counting, the out-of-fuel summary and its coin credit, exit and replay, and
 * rewarded-ad doubling. Each test starts a fresh game through startRun, or startGame followed by
 * play. It then reaches the run's controller, cart and HUD scene through private fields read by
 * reflection. Time moves only with game.render, one fixed 1/60 s frame each, except the post-empty
 * grace, which runs on a timer and is waited out with Thread.sleep.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.GameTestSupport.context;
import static testsupport.GameTestSupport.find;
import static testsupport.GameTestSupport.startGame;
import static testsupport.GameTestSupport.tap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.utils.Array;
import com.emperor.bilal.MainGame;

import org.junit.Test;

import app.game.GameController;
import app.physics.KeyState;
import app.screens.GameScreen;
import app.screens.UpgradeScreen;
import app.services.GamePreferences;
import game.core.GameContext;
import game.ui.GameScene;
import gameui.BrakeButton;
import gameui.GasButton;
import gameui.PauseButton;

/**
 * A run's rules, played from the game's own start: a new player picks the yellow mini, taps Play
 * and drives. Pickups and zombies are put in the run's own lists where the test needs them.
 */
public class RunRulesTest {
    /**
     * Set by startRun or play and read by the helpers, so every test must start a run before using
     * them.
     */
    private MainGame game;
    private GameContext context;
    private GameController run;
    private KeyState cart;
    private GameScene scene;

    private void play() {
        game.render();
        // The first render lays out the menu, so the mini can be found by actor name before the
        // taps.
        tap(game, find(actor -> "mini".equals(actor.getName())));
        tap(game, "Play");
        assertTrue(game.getScreen() instanceof GameScreen);
        run = (GameController) field(game.getScreen(), "controller");
        // The cart and scene are cached here, and later checks rely on the controller keeping
        // these same objects across a replay.
        cart = run.getCart();
        scene = run.getControls();
    }

    private void startRun() {
        game = startGame();
        context = context(game);
        play();
    }

    private static Object field(Object owner, String name) {
        // Only fields declared on the owner's exact runtime class are found; an inherited field
        // ends up as an AssertionError.
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    private static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** Holds a touch down on the middle of this HUD actor, through the run's input chain. */
    private static void touchDown(Actor actor) {
        // The actor's centre is converted to stage and then to screen coordinates (y down), so the
        // touch takes the same input path as a finger. No touchUp follows, so the button stays
        // held.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        input().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    private Actor hud(Class<?> type) {
        return find(type::isInstance);
    }

    private float chassisX() {
        // Body 0 is taken as the chassis, as are the flip, pause and replay checks.
        return cart.getBodies()[0].getPosition().x;
    }

    private float fuel() {
        // The first visible ProgressBar on an input stage is read as the fuel gauge, which shows 1
        // when full.
        return ((ProgressBar) find(actor -> actor instanceof ProgressBar)).getValue();
    }

    private PickupManager pickups() {
        return (PickupManager) field(run, "pickups");
    }

    @Test
    public void gasPedalAndRightKeyDriveTheCartForward() {
        startRun();
        frames(30);
        float parked = chassisX();
        touchDown(hud(GasButton.class));
        frames(90);
        float driven = chassisX();
        // Ninety frames (1.5 s) of held gas must move the chassis more than 2 units.
        assertTrue("gas moves the cart right: " + parked + " -> " + driven, driven > parked + 2);
        assertTrue("the HUD counts the metres", scene.getDistance() > 0);
        // The HUD label pairs the distance with the next milestone, which is 350 m on a fresh
        // profile.
        assertNotNull(find(scene.getDistance() + "m/350m"));

        ((GasButton) hud(GasButton.class)).release();
        // The position is measured after the gas is let go, so the arrow-key check is not credited
        // with the pedal's motion.
        frames(60);
        float rolled = chassisX();
        input().keyDown(Input.Keys.RIGHT);
        frames(60);
        input().keyUp(Input.Keys.RIGHT);
        assertTrue("the right arrow drives too", chassisX() > rolled + 1);

        Actor brake = hud(BrakeButton.class);
        touchDown(brake);
        // Identity with the asset manager's texture shows that the held brake draws the pressed
        // image rather than a copy.
        assertSame("the held brake shows its own image", context.getAssetManager().get("sprites/brake-pressed.png"),
                ((Sprite) field(brake, "pressedSprite")).getTexture());
    }

    @Test
    public void aCoinOnTheRoadAddsACoin() {
        startRun();
        frames(10);
        int coins = context.getCoins();
        CoinSpawner spawner = (CoinSpawner) field(pickups(), "coinSpawner");
        @SuppressWarnings("unchecked")
        Array<Coin> onRoad = (Array<Coin>) field(spawner, "coins");
        Rectangle cartBox = cart.getBounds();
        // At the front of the cart: a coin 10 behind the camera, which leads the cart, is gone.
        onRoad.add(new Coin(context, cartBox.x + cartBox.width - 0.5f, cartBox.y));
        // A second coin 60 units ahead stays out of reach, so exactly one coin is collected and
        // one is left on the road.
        onRoad.add(new Coin(context, cartBox.x + 60, cartBox.y));
        frames(2);
        assertEquals(coins + 1, context.getCoins());
        assertEquals(1, onRoad.size);
        assertNotNull("the HUD shows the new count", find(String.valueOf(coins + 1)));
    }

    @Test
    public void fuelDrainsOnceDrivingAndACanRefillsIt() {
        startRun();
        frames(60);
        // A delta of 0 means the tank must be exactly full after a second of standing still.
        assertEquals("no drain before the player drives", 1f, fuel(), 0f);
        touchDown(hud(GasButton.class));
        frames(60);
        // The vehicle's fuel total is a duration in seconds, and 60 frames is one second of drain.
        // A 20 s tank, for example, must read 1 - 1/20 = 0.95.
        float duration = context.getPlayerVehicle().getFuelTotal();
        assertEquals(1f - 1f / duration, pickups().getFuelManager().getFuelScale(), 0.01f);
        assertEquals(pickups().getFuelManager().getFuelScale(), fuel(), 0.01f);

        @SuppressWarnings("unchecked")
        Array<Fuel> cans = (Array<Fuel>) field(pickups().getFuelManager(), "fuels");
        Rectangle cartBox = cart.getBounds();
        // A can placed at the cart's horizontal middle is collected on the very next frame.
        cans.add(new Fuel(context, cartBox.x + cartBox.width / 2, cartBox.y));
        frames(1);
        assertTrue("a can refills the tank", pickups().getFuelManager().getFuelScale() > 0.99f);
    }

    @Test
    public void pauseFreezesFuelAndCartAndBackKeyToggles() {
        startRun();
        touchDown(hud(GasButton.class));
        frames(60);
        // Kept so the test can show that resuming restores this same processor.
        InputProcessor runInput = input();
        tap(game, hud(PauseButton.class));
        assertTrue(GameContext.paused);
        float fuel = pickups().getFuelManager().getFuelScale();
        Vector2 at = new Vector2(cart.getBodies()[0].getPosition());
        frames(90);
        assertEquals(fuel, pickups().getFuelManager().getFuelScale(), 0f);
        // Exact position equality shows that physics did not step while paused.
        assertEquals(at, cart.getBodies()[0].getPosition());

        tap(game, "Resume");
        assertFalse(GameContext.paused);
        assertSame("keys and touches reach the run again", runInput, input());
        frames(30);
        assertTrue("fuel drains again", pickups().getFuelManager().getFuelScale() < fuel);

        // Back is sent as keyDown alone, and each press flips the paused state.
        input().keyDown(Input.Keys.BACK);
        assertTrue("Back pauses", GameContext.paused);
        input().keyDown(Input.Keys.BACK);
        assertFalse("Back resumes", GameContext.paused);
    }

    @Test
    public void aZombieHitByTheCartDiesAndCounts() {
        startRun();
        frames(10);
        EnemyManager enemies = context.getSelectedMap().getEnemyManager();
        Zombie zombie = new Zombie(context);
        Rectangle cartBox = cart.getBounds();
        zombie.spawnAt(cartBox.x + cartBox.width + 6, cartBox.y);
        @SuppressWarnings("unchecked")
        Array<Zombie> running = (Array<Zombie>) field(enemies, "enemies");
        running.add(zombie);
        // The loop ends as soon as a kill is counted, and gives up after 300 frames (5 s).
        for (int i = 0; i < 300 && enemies.getKillCount() == 0; i++) {
            game.render();
        }
        assertEquals(1, enemies.getKillCount());
        // The dead zombie, matched by identity, must be removed from the manager's list.
        assertFalse(running.contains(zombie, true));
        // The HUD scene picks up the manager's count one frame later.
        frames(1);
        assertEquals(1, scene.getKillCount());
        assertNotNull("the zombie icon shows the kill", find("1"));
    }

    @Test
    public void touchesFireBulletsThatKillZombiesAndFreedBulletsFlyAgain() {
        startRun();
        frames(60);
        EnemyManager enemies = context.getSelectedMap().getEnemyManager();
        @SuppressWarnings("unchecked")
        Array<Zombie> running = (Array<Zombie>) field(enemies, "enemies");
        @SuppressWarnings("unchecked")
        Array<Bullet> flying = (Array<Bullet>) field(cart, "bullets");
        // Two rounds show that a bullet freed after a kill can be fired again. Each round needs
        // the flying list back to empty.
        for (int shot = 1; shot <= 2; shot++) {
            Zombie zombie = new Zombie(context);
            Rectangle cartBox = cart.getBounds();
            zombie.spawnAt(cartBox.x + cartBox.width + 8, cartBox.y);
            running.add(zombie);
            // A touch on the open sky, away from the pedals and the pause button.
            input().touchDown(400, 200, 0, Input.Buttons.LEFT);
            input().touchUp(400, 200, 0, Input.Buttons.LEFT);
            // One tap fires exactly one bullet.
            assertEquals(1, flying.size);
            for (int i = 0; i < 60 && enemies.getKillCount() < shot; i++) {
                game.render();
            }
            assertEquals(shot, enemies.getKillCount());
            frames(2);
            assertEquals("the bullet went back to the pool", 0, flying.size);
        }
    }

    @Test
    public void wholeTurnsCountAsFlipsEachWay() {
        startRun();
        frames(10);
        // Turned counter-clockwise by one whole turn and a bit, then clockwise by two.
        for (int i = 0; i < 12; i++) {
            // 12 × 0.6 rad is 7.2 rad, more than one full turn (about 6.28 rad) but less than two,
            // so one back flip is counted.
            turnCart(0.6f);
        }
        assertEquals(1, scene.getBackFlips());
        assertEquals(0, scene.getFrontFlips());
        // 25 × 0.6 rad is 15 rad, about 2.4 turns the other way, so two front flips are counted
        // and the back flip stays at one.
        for (int i = 0; i < 25; i++) {
            turnCart(-0.6f);
        }
        assertEquals("back flips", 1, scene.getBackFlips());
        assertEquals("front flips", 2, scene.getFrontFlips());
    }

    /** Turns the whole cart about its chassis origin, as in the air, for one frame. */
    private void turnCart(float radians) {
        // Each body is rotated about the chassis position, and its angle grows by the same amount,
        // so the cart turns as one rigid piece.
        Vector2 pivot = new Vector2(cart.getBodies()[0].getPosition());
        for (Body body : cart.getBodies()) {
            Vector2 at = new Vector2(body.getPosition()).sub(pivot).rotateRad(radians).add(pivot);
            body.setTransform(at, body.getAngle() + radians);
        }
        frames(1);
    }

    /** The rest of the tank at once: the fade is put at its end. */
    private void emptyTank() {
        try {
            java.lang.reflect.Field fade = FuelManager.class.getDeclaredField("lerpTime");
            fade.setAccessible(true);
            // Setting the fade to 1 makes the tank read empty without waiting out the whole drain.
            fade.setFloat(pickups().getFuelManager(), 1f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Two frames let the fuel manager read the empty tank and the HUD react to it.
        frames(2);
    }

    /**
     * Drives, is put 40 m on (the random hills can stop a cart early), empties the tank and waits
     * out the 4 s grace; gives the coins before the summary.
     */
    private int runOutOfFuel() throws InterruptedException {
        touchDown(hud(GasButton.class));
        frames(120);
        for (Body body : cart.getBodies()) {
            // Every body moves by the same offset, so the joints keep their shape. The extra unit
            // of height keeps the cart from being placed into the slope.
            body.setTransform(body.getPosition().x + 40, body.getPosition().y + 1, body.getAngle());
        }
        frames(30);
        emptyTank();
        assertNull("the pause button goes with the fuel", hud(PauseButton.class));
        // Coins are read before the summary credits its total, so callers can compare against this
        // figure.
        int coins = context.getCoins();
        // The 4 s grace runs on libGDX's timer, which hands the end of the run to the app's thread.
        for (int i = 0; i < 60 && !scene.isFinished(); i++) {
            Thread.sleep(100);
        }
        assertTrue(scene.isFinished());
        // A further wait after isFinished, before the summary screen is inspected.
        Thread.sleep(200);
        return coins;
    }

    @Test
    public void outOfFuelEndsTheRunWithASummaryThatCreditsItsTotal() throws InterruptedException {
        startRun();
        int coins = runOutOfFuel();

        // The summary total is distance / 4 plus one per kill and per flip, plus the best score.
        // For example, 44 m with no kills or flips and a best score of 0 gives 11.
        int total = scene.getDistance() / 4 + scene.getKillCount() + scene.getFrontFlips() + scene.getBackFlips()
                + scene.getBestScore();
        assertTrue(scene.getDistance() >= 40);
        assertEquals(coins + total, context.getCoins());
        assertNotNull(find("Out of Fuel"));
        assertNotNull(find("$" + total));
        // With no ad service set, the double-coins button must not appear.
        assertNull("no ads on this start", find("Watch Ad for x2 Coins!"));

        tap(game, "Garage");
        assertTrue(game.getScreen() instanceof UpgradeScreen);
        // A fresh GamePreferences reads from storage, so this shows the coins were written out and
        // not only held in the context.
        assertEquals(coins + total, new GamePreferences().getCoins());
    }

    @Test
    public void exitSavesCoinsAndProgressAndPlayGivesAFreshCart() {
        startRun();
        frames(10);
        CoinSpawner spawner = (CoinSpawner) field(pickups(), "coinSpawner");
        @SuppressWarnings("unchecked")
        Array<Coin> onRoad = (Array<Coin>) field(spawner, "coins");
        // A coin at the cart's front is picked up within the next two frames, giving the exit an
        // earned coin to save.
        onRoad.add(new Coin(context, cart.getBounds().x + cart.getBounds().width - 0.5f, cart.getBounds().y));
        frames(2);
        // Past the first milestone at once: the HUD moves it on to 700 m.
        for (Body body : cart.getBodies()) {
            // A 400-unit jump passes the 350 m milestone at once.
            body.setTransform(body.getPosition().x + 400, body.getPosition().y, body.getAngle());
        }
        frames(2);
        assertNotNull(find(scene.getDistance() + "m/700m"));
        int coins = context.getCoins();
        Body[] firstCart = cart.getBodies();

        tap(game, hud(PauseButton.class));
        tap(game, "Exit");
        assertTrue(game.getScreen() instanceof UpgradeScreen);
        GamePreferences saved = new GamePreferences();
        assertEquals(coins, saved.getCoins());
        // The saved value is the next milestone, 700, not the distance driven.
        assertEquals(700, saved.getHillyWorldDistance());
        // The held array itself has its chassis slot cleared, so the old reference now reads null.
        assertNull("the run's bodies are let go", firstCart[0]);

        tap(game, "Play");
        // Replay reuses the same cart object, but with a new body array.
        assertSame(cart, run.getCart());
        assertNotSame(firstCart, cart.getBodies());
        frames(1);
        // The fresh cart starts with its chassis near x = 36.
        assertEquals(36f, chassisX(), 0.5f);
        assertEquals(1f, fuel(), 0f);
        assertNotNull(find("0m/700m"));
        assertEquals("only the new cart, ground and wall are left besides zombies and bullets", 0,
                countCartBodiesOtherThan(cart.getBodies()));

        input().keyDown(Input.Keys.ESCAPE);
        assertTrue("Escape leaves the run", game.getScreen() instanceof UpgradeScreen);
    }

    @Test
    public void leavingDuringTheGraceKeepsTheMenuAndCreditsNothing() throws InterruptedException {
        startRun();
        touchDown(hud(GasButton.class));
        frames(30);
        emptyTank();
        input().keyDown(Input.Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof UpgradeScreen);
        InputProcessor menu = input();
        int coins = context.getCoins();
        // 4.5 s outlasts the 4 s grace, so anything the grace would do has had time to happen.
        Thread.sleep(4500);
        assertFalse(scene.isFinished());
        assertSame("the menu keeps its input", menu, input());
        assertEquals(coins, context.getCoins());
    }

    /** A rewarded ad that is always loaded and ends as each next outcome says. */
    private static final class ScriptedAd implements platform.AdService {
        /**
         * Each showRewardedAd takes the next queued outcome. An empty queue makes remove throw
         * NoSuchElementException, so tests queue one outcome per show.
         */
        final java.util.ArrayDeque<RewardState> outcomes = new java.util.ArrayDeque<>();
        /**
         * Holds WAITING until a show, and resetRewardState puts it back.
         */
        RewardState state = RewardState.WAITING;

        public void resetRewardState() {
            state = RewardState.WAITING;
        }

        public boolean isAdLoaded() {
            return true;
        }

        public void showRewardedAd() {
            state = outcomes.remove();
        }

        public String getRewardState() {
            return state.name();
        }
    }

    @Test
    public void aFailedAdLeavesGarageWorkingAndAWatchedAdDoublesTheCash() throws InterruptedException {
        game = startGame();
        context = context(game);
        ScriptedAd ad = new ScriptedAd();
        // The first show fails and the second succeeds, matching the two runs below.
        ad.outcomes.add(platform.AdService.RewardState.FAILED);
        ad.outcomes.add(platform.AdService.RewardState.SUCCESS);
        context.setAdService(ad);
        play();
        runOutOfFuel();
        int credited = context.getCoins();
        tap(game, "Watch Ad for x2 Coins!");
        frames(1);
        // A failed ad must credit nothing beyond what the summary already gave.
        assertEquals(credited, context.getCoins());
        tap(game, "Garage");
        assertTrue("Garage works once a failed ad is over", game.getScreen() instanceof UpgradeScreen);

        tap(game, "Play");
        runOutOfFuel();
        credited = context.getCoins();
        int total = scene.getDistance() / 4 + scene.getKillCount() + scene.getFrontFlips() + scene.getBackFlips()
                + scene.getBestScore();
        tap(game, "Watch Ad for x2 Coins!");
        frames(1);
        assertNotNull(find("Money Doubled"));
        assertNotNull(find("$" + 2 * total));
        assertEquals("the base total was credited before, so the ad adds it once more", credited + total,
                context.getCoins());
        context.setAdService(null);
    }

    private int countCartBodiesOtherThan(Body[] current) {
        Array<Body> bodies = new Array<>();
        context.getWorld().getBodies(bodies);
        int others = 0;
        for (Body body : bodies) {
            // Only bodies whose user data equals the string CartBody are counted, so any chassis
            // left over from the first cart shows up here.
            if ("CartBody".equals(body.getUserData()) && body != current[0]) {
                others++;
            }
        }
        return others;
    }
}
