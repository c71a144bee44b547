/*
 * Loads music and effects from the game's asset manager, plays effects only while sound is
 * enabled, picks menu or game music by screen name, and varies the looping engine sound's pitch
 * from throttle, brake and movement flags. loadAssets must run before anything plays, and
 * setVehicle before updatePitch, since pitch reads the vehicle's controller. The pitch is applied
 * to the loop id that loopEngine stores, so the engine loop should be started first.
 * onScreenChanged also refreshes the sound setting from player data.
 */
package game.core;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import app.control.VehicleController;
import app.physics.KeyState;

public class SoundManager {

    private final GameContext game;

    // ============================
    // BACKGROUND MUSIC
    // ============================
    private Music gameMusic;
    private Music menuMusic;

    // ============================
    // GAME AUDIO EFFECTS
    // ============================
    private Sound clickSound;
    private Sound coinSound;
    private Sound engineSound;
    private Sound laserSound;
    private Sound mechanicSound;
    private Sound pickupSound;
    private Sound purchaseSound;
    private Sound impactSound;

    // ============================
    // ZOMBIE HIT SOUNDS
    // ============================
    private Sound zombieSound1;
    private Sound zombieSound2;
    private Sound zombieSound3;

    // ============================
    // OTHER SOUNDS
    // ============================
    private Sound laughSound;

    // ============================
    // INPUT / ENGINE CONTROL
    // ============================
    private boolean throttling;
    private boolean braking;
    private boolean moving;

    /**
     * Id of the engine loop instance that setPitch targets; each loopEngine call starts a new
     * instance and overwrites it.
     */
    private long loopId;
    /**
     * Starts below the 0.7 floor, so the first adjustPitch call leaves it at 0.7.
     */
    private float pitch = 0.6f;

    // ============================
    // STATE / CONTEXT
    // ============================
    private KeyState vehicle;
    private VehicleController player;
    private boolean soundEnabled;
    /**
     * Counts 1, 2, 3 to choose the zombie sound, then returns to 0.
     */
    private int hitCount;

    public SoundManager(GameContext game) {
        this.game = game;
    }

    private void adjustPitch() {
        boolean goal = player.isGoalReached();

        // Rises 0.02 per call while throttling on a moving vehicle short of the goal, falls 0.02
        // while braking or stopped, and holds otherwise; from 0.7, 50 rising calls reach the 1.7
        // ceiling.
        if(throttling && !braking && !goal && moving) {
            pitch += 0.02f;
        } else if(braking || !moving) {
            pitch -= 0.02f;
        }

        // Clamped to [0.7, 1.7] before it is applied to the current engine loop.
        if(pitch <= 0.7) {
            pitch = 0.7f;
        }

        if(pitch > 1.7) {
            pitch = 1.7f;
        }

        engineSound.setPitch(loopId, pitch);
    }

    private void loadMusic() {
        gameMusic = game.getAssetManager().get("music/skullsadventure.mp3");
        menuMusic = game.getAssetManager().get("music/menu.wav");
    }

    private void loadSounds() {
        clickSound = game.getAssetManager().get("audio/click.ogg");
        coinSound = game.getAssetManager().get("audio/coin.mp3");
        engineSound = game.getAssetManager().get("audio/engine.ogg");
        laserSound = game.getAssetManager().get("audio/laser.mp3");
        mechanicSound = game.getAssetManager().get("audio/mechanic.ogg");
        pickupSound = game.getAssetManager().get("audio/pickup.ogg");
        purchaseSound = game.getAssetManager().get("audio/purchase.ogg");
        impactSound = game.getAssetManager().get("audio/impactsplat.mp3");
        laughSound = game.getAssetManager().get("audio/Witch's-Laugh.mp3");

        zombieSound1 = game.getAssetManager().get("audio/zombie-6.ogg");
        zombieSound2 = game.getAssetManager().get("audio/zombie-17.ogg");
        zombieSound3 = game.getAssetManager().get("audio/zombie-20.ogg");
    }

    private void playGameMusic() {
        if (!gameMusic.isPlaying()) {
            gameMusic.play();
            gameMusic.setLooping(true);
        }
    }

    private void playMenuMusic() {
        if (!menuMusic.isPlaying()) {
            menuMusic.play();
            menuMusic.setLooping(true);
        }
    }

    private void stopMenuMusic() {
        if (menuMusic.isPlaying()) {
            menuMusic.stop();
        }
    }

    /**
     * beginThrottle and resumeThrottle set the same flags, as do beginBrake and resumeBrake; only
     * adjustPitch reads them.
     */
    public void beginThrottle() {
        throttling = true;
        braking = false;
    }

    public void beginBrake() {
        throttling = false;
        braking = true;
    }

    public void resumeThrottle() {
        throttling = true;
        braking = false;
    }

    public void resumeBrake() {
        throttling = false;
        braking = true;
    }

    public void updatePitch() {
        if(soundEnabled) {
            adjustPitch();
        }
    }

    /**
     * Only the left and right arrow keys affect the engine; releasing either switches to braking,
     * which lowers the pitch.
     */
    public void onKeyPressed(int keycode) {
        if(keycode == Keys.LEFT || keycode == Keys.RIGHT) {
            throttling = true;
            braking = false;
        }
    }

    public void onKeyReleased(int keycode) {
        if(keycode == Keys.LEFT || keycode == Keys.RIGHT) {
            throttling = false;
            braking = true;
        }
    }

    public void playClick() {
        if(soundEnabled) {
            clickSound.play();
        }
    }

    public void playCoin() {
        if(soundEnabled) {
            coinSound.play();
        }
    }

    /**
     * Loops at volume 0.7; with sound off nothing starts and loopId keeps its old value.
     */
    public void loopEngine() {
        if(soundEnabled) {
            loopId = engineSound.loop(0.7f);
        }
    }

    public void startMoving() {
        moving = true;
    }

    public void playLaser() {
        if(soundEnabled) {
            laserSound.play();
        }
    }

    public void playPickup() {
        if(soundEnabled) {
            pickupSound.play();
        }
    }

    public void playPurchase() {
        if(soundEnabled) {
            purchaseSound.play();
        }
    }

    public void playImpact() {
        if(soundEnabled) {
            impactSound.play();
        }
    }

    public void playLaugh(){
        if(soundEnabled) {
            laughSound.play();
        }
    }

    public void playZombieHit() {
        if (soundEnabled) {
            // The third hit plays the last sound and resets the counter, so hits cycle through the
            // three sounds.
            hitCount++;
            if (hitCount == 1) {
                zombieSound1.play();
            } else if (hitCount == 2) {
                zombieSound2.play();
            } else {
                zombieSound3.play();
                hitCount = 0;
            }
        }
    }

    public void resetVehicle() {
        // Needs a vehicle from setVehicle; also restarts the hit cycle and marks the vehicle as
        // moving.
        player = vehicle.getController();
        hitCount = 0;
        moving = true;
    }

    /**
     * Sets only the brake flags; moving is cleared separately by stopMovingSound.
     */
    public void stopMoving() {
        throttling = false;
        braking = true;
    }

    public void setVehicle(KeyState currentVehicle) {
        vehicle = currentVehicle;
        resetVehicle();
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void loadAssets() {
        loadMusic();
        loadSounds();
    }

    /**
     * Screen names match exactly: "main-menu" stops game music and plays or stops menu music by
     * the music setting; "game-screen" switches to game music like other screens and also starts
     * an engine loop; any other name stops menu music and plays game music when music is enabled.
     */
    public void onScreenChanged(String screen) {
        soundEnabled = game.getPlayerData().isSoundEnabled();

        if (screen.equals("main-menu")) {
            if (gameMusic.isPlaying()) {
                gameMusic.stop();
            }

            if (game.getPlayerData().isMusicEnabled()) {
                playMenuMusic();
            } else {
                stopMenuMusic();
            }
        } else if (!screen.equals("game-screen")) {
            stopMenuMusic();
            if (game.getPlayerData().isMusicEnabled()) {
                playGameMusic();
            }
        } else {
            stopMenuMusic();
            if (game.getPlayerData().isMusicEnabled()) {
                playGameMusic();
            }
            loopEngine();
        }
    }

    public void stopEngine() {
        engineSound.stop();
    }

    public void stopMovingSound() {
        moving = false;
    }

    /**
     * Stops the impact, coin, engine, pickup and laser sounds; music and the remaining effects are
     * untouched.
     */
    public void stopAllSounds() {
        impactSound.stop();
        coinSound.stop();
        engineSound.stop();
        pickupSound.stop();
        laserSound.stop();
    }
}
