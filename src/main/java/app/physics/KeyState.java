package app.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import app.control.VehicleController;
import game.Bullet;
import game.core.GameContext;
import game.core.SoundManager;
import score.ScoreSource;
import util.BodyUtils;
import vehicle.Vehicle;

/**
 * The player's cart in a run: the player's vehicle built as a chassis and two wheels on wheel
 * joints, driven by a VehicleController from the pedals and keys, with a pool of bullets fired
 * from the vehicle's gun. One object serves every run; start builds a new cart in a new body
 * array, since PhysicsManager empties the old array when it clears the run's bodies. It also
 * counts the chassis' whole turns: front flips (clockwise) and back flips.
 */
public class KeyState implements ScoreSource {
    private final GameContext game;
    private final World world;
    private final SoundManager sounds;
    private final Rectangle bounds = new Rectangle();
    private final Rectangle bodyBounds = new Rectangle();
    private final Vector2 corner = new Vector2();
    private final Array<Bullet> bullets = new Array<>();
    private Pool<Bullet> bulletPool;
    private Body[] bodies = new Body[3];
    private Vehicle vehicle;
    private VehicleController controller;
    private boolean started;
    private float turnStart;
    private int frontFlips;
    private int backFlips;

    public KeyState(GameContext game) {
        this.game = game;
        this.world = game.getWorld();
        this.sounds = game.getManagers().getSoundManager();
    }

    /**
     * Builds the selected vehicle with its chassis origin at (x, y). Bullets still flying go back
     * to the pool; a pool serves one vehicle, since its bullets fire from that vehicle's gun.
     */
    public void start(float x, float y) {
        if (bulletPool != null) {
            bulletPool.freeAll(bullets);
        }
        bullets.clear();
        if (game.getPlayerVehicle() != vehicle) {
            final Vehicle gunOwner = game.getPlayerVehicle();
            bulletPool = new Pool<Bullet>() {
                @Override
                protected Bullet newObject() {
                    return new Bullet(game, KeyState.this, gunOwner.getGunSprite());
                }
            };
        }
        vehicle = game.getPlayerVehicle();

        bodies = game.getBodyFactory().createCartBodies(x, y, vehicle.getRadius(), vehicle.getWheelDensity(),
                vehicle.getParticles(), vehicle);
        // ContactHandler knows the cart's parts by these tags.
        bodies[0].setUserData("CartBody");
        bodies[1].setUserData("RearWheel");
        bodies[2].setUserData("FrontWheel");

        vehicle.setBodies(bodies);
        WheelJointDef front = vehicle.createFrontJoint();
        WheelJointDef rear = vehicle.createRearJoint();
        vehicle.setupJointAnchors();
        // The wheels start on their anchors, so the joints do not pull them there on the first step.
        bodies[1].setTransform(bodies[0].getWorldPoint(rear.localAnchorA), 0f);
        bodies[2].setTransform(bodies[0].getWorldPoint(front.localAnchorA), 0f);
        controller = new VehicleController(bodies, bullets, bulletPool, sounds, vehicle,
                (WheelJoint) world.createJoint(front), (WheelJoint) world.createJoint(rear));

        started = false;
        turnStart = bodies[0].getAngle();
        frontFlips = 0;
        backFlips = 0;
        updateBounds();
    }

    /**
     * Runs after each world step: drives the wheels, moves the bounds, counts turns and returns
     * bullets that hit something to the pool.
     */
    public void update() {
        controller.update();
        updateBounds();

        float turned = bodies[0].getAngle() - turnStart;
        if (turned >= MathUtils.PI2) {
            backFlips++;
            turnStart += MathUtils.PI2;
        } else if (turned <= -MathUtils.PI2) {
            frontFlips++;
            turnStart -= MathUtils.PI2;
        }

        for (int i = bullets.size - 1; i >= 0; i--) {
            Bullet bullet = bullets.get(i);
            bullet.update();
            if (bullet.finished) {
                bullets.removeIndex(i);
                bulletPool.free(bullet);
            }
        }
    }

    /**
     * Between the sprite batch's begin and end.
     */
    public void draw() {
        vehicle.draw();
        for (Bullet bullet : bullets) {
            bullet.draw();
        }
    }

    /**
     * The world box around the chassis and both wheels, one object kept up to date, so pickups may
     * hold on to it.
     */
    private void updateBounds() {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Body body : bodies) {
            BodyUtils.getBounds(body, bodyBounds);
            for (int i = 0; i < 4; i++) {
                corner.set(bodyBounds.x + (i % 2) * bodyBounds.width, bodyBounds.y + (i / 2) * bodyBounds.height);
                corner.set(body.getWorldPoint(corner));
                minX = Math.min(minX, corner.x);
                minY = Math.min(minY, corner.y);
                maxX = Math.max(maxX, corner.x);
                maxY = Math.max(maxY, corner.y);
            }
        }
        bounds.set(minX, minY, maxX - minX, maxY - minY);
    }

    public Body[] getBodies() {
        return bodies;
    }

    public VehicleController getController() {
        return controller;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * True once the player has pressed a pedal or a key in this run.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * True while the cart has its chassis, until PhysicsManager clears the run's bodies.
     */
    public boolean isActive() {
        return bodies[0] != null;
    }

    public void press(int keycode) {
        started = true;
        controller.onKeyDown(keycode);
    }

    public void release(int keycode) {
        controller.onKeyUp(keycode);
    }

    public void pressGas() {
        started = true;
        controller.startMovingRight();
        sounds.beginThrottle();
    }

    public void releaseGas() {
        controller.stopMovingRight();
        sounds.stopMoving();
    }

    public void pressBrake() {
        started = true;
        controller.startMovingLeft();
        sounds.beginBrake();
    }

    public void releaseBrake() {
        controller.stopMovingLeft();
        sounds.stopMoving();
    }

    /**
     * A touch on the open screen fires the gun.
     */
    public void onTouch() {
        controller.fire();
    }

    @Override
    public int getBackFlips() {
        return backFlips;
    }

    @Override
    public int getFrontFlips() {
        return frontFlips;
    }
}
