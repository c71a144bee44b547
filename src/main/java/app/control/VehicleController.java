/*
 * Drives a two-wheeled vehicle through Box2D wheel-joint motors and spawns pooled bullets. Input
 * callbacks (the key events, or the start, stop and fire methods) only set flags. Update, called
 * once per frame, turns those flags into motor speed and torque, applies or removes linear damping
 * on the wheel bodies and advances the firing cooldown. The controller starts disabled, so enable
 * must be called before direction or fire input takes effect, and reset disables it again and
 * clears both direction flags. Index 0 of the body array is read for velocity, and indices 1 and 2
 * receive damping.
 */
package app.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import vehicle.Vehicle;

import game.core.SoundManager;

import game.Bullet;

/**
 * Class to control vehicle.
 */
public class VehicleController {

    private boolean movingLeft;
    private boolean resetSpeed;
    private float motorSpeed;
    private Vehicle vehicle;
    private WheelJoint frontWheel;
    private WheelJoint rearWheel;
    private boolean enabled;
    private Body[] bodies;
    private boolean goalReached;
    private SoundManager effects;

    private final Array<Bullet> projectiles;
    private final Pool<Bullet> projectilePool;

    private boolean movingRight=false;
    /**
     * Seconds elapsed since the last shot from fire; ready stays false while this timer runs.
     */
    private float cooldownTimer;
    private boolean cooldownActive;
    private boolean ready = true;

    /**
     * Initiate controller with given arguments.
     * @param rigidBodies body details
     * @param bullets bullets
     * @param bulletPool bullet pool
     * @param effects sound effects handler
     * @param vehicle vehicle fields
     * @param frontWheel wheel 1
     * @param rearWheel wheel 2
     */
    public VehicleController(Body[] rigidBodies, Array<Bullet> bullets, Pool<Bullet> bulletPool, SoundManager effects,
                             Vehicle vehicle, WheelJoint frontWheel, WheelJoint rearWheel) {

        this.projectiles = bullets;
        this.bodies = rigidBodies;
        this.projectilePool = bulletPool;
        this.vehicle = vehicle;
        this.frontWheel = frontWheel;
        this.rearWheel = rearWheel;
        this.effects = effects;

        frontWheel.enableMotor(true);
        rearWheel.enableMotor(true);
    }

    /**
     * Adds the frame delta while a cooldown is active and re-arms firing once more than 0.1 s has
     * passed; with 0.03 s frames, the fourth call reaches 0.12 and sets ready.
     */
    private void updateCooldown(){
        if (cooldownActive){
            float deltaTime = Gdx.graphics.getDeltaTime();
            cooldownTimer +=deltaTime;
            if (cooldownTimer > 0.1f){
                ready = true;
                cooldownTimer = 0;
                cooldownActive = false;

            }
        }
    }

    public void reset(){
        this.enabled = false;
        this.movingLeft =false;
        this.movingRight=false;
    }

    public void enable(){
        this.enabled = true;
    }

    public boolean isGoalReached(){
        return this.goalReached;
    }

    public void onKeyDown(int key){
        // Input is ignored until bodies[1] is set and the controller is enabled; Space here fires
        // straight from the pool, without the cooldown that fire uses.
        if (bodies[1] != null && enabled) {
            switch (key){
                case Input.Keys.RIGHT:
                   movingRight=true;
                    break;
                case Input.Keys.LEFT:
                    movingLeft=true;
                    break;
                case Input.Keys.SPACE:
                    Bullet bullet = this.projectilePool.obtain();
                    bullet.fire();
                    projectiles.add(bullet);
                    effects.playLaser();
                    break;
            }
        }
        // Both motors are switched on for every key press, whatever the guard above decided.
        frontWheel.enableMotor(true);
        rearWheel.enableMotor(true);
    }

    public void onKeyUp(int key){
        if (bodies[1] != null || enabled) {

            switch (key){
                case Input.Keys.LEFT:
                    this.movingLeft = false;
                    break;
                case Input.Keys.RIGHT:
                    this.movingRight=false;
                    break;
            }
        }
    }

    public void fire(){
        if (this.enabled && ready) {
            cooldownActive = true;
            ready = false;
            Bullet bullet = this.projectilePool.obtain();
            bullet.fire();
            projectiles.add(bullet);
            effects.playLaser();
        }
    }

    public void startMovingLeft(){
        if (this.enabled) {
            this.movingLeft = true;
        }
    }

    public void stopMovingLeft(){
        this.movingLeft = false;
    }

    public void startMovingRight(){
        if (this.enabled) {
            this.movingRight = true;
        }
    }

    public void stopMovingRight(){
        this.movingRight=false;
    }

    /**
     * goalReached is cleared at the start of every update.
     */
    public void update() {
        goalReached = false;
        float torque = vehicle.getForwardTorque();
        Vector2 velocity = this.bodies[0].getLinearVelocity();

        // Left has priority when both flags are set. Holding left adds driveSpeed each frame; if
        // the speed is still negative from driving right, it is zeroed at the end of this update,
        // so reversing starts from rest.
        if (this.movingLeft){
            this.motorSpeed+=vehicle.getDriveSpeed();
            this.rearWheel.setMaxMotorTorque(torque);
            this.frontWheel.setMaxMotorTorque(torque);
            if (this.motorSpeed < 0){
                this.resetSpeed = true;
            }
        }
        else if(this.movingRight){

            if (this.motorSpeed > 0) {
                this.resetSpeed = true;
            }
            this.motorSpeed+=(-vehicle.getDriveSpeed());
            this.rearWheel.setMaxMotorTorque(torque);
            this.frontWheel.setMaxMotorTorque(torque);

            // Damping is applied once bodies[0] moves faster along x than the vehicle's power
            // value, and it stays on while right is held even if the speed drops; only releasing
            // both directions clears it.
            if (velocity.x > vehicle.getPower()){
                System.out.println("Damping applied");
                bodies[1].setLinearDamping(vehicle.getLinearDamping());
                bodies[2].setLinearDamping(vehicle.getLinearDamping());
            }
        }
        else {
            this.rearWheel.setMaxMotorTorque(0);
            this.frontWheel.setMaxMotorTorque(0);

            //Remove damping.
            bodies[1].setLinearDamping(0);
            bodies[2].setLinearDamping(0);

        }

        // The reset runs after the increment, so a change of direction also discards this frame's
        // step.
        if (this.resetSpeed){
            this.motorSpeed = 0;
            this.resetSpeed = false;
        }



        // Clamps the speed to ±200; for example, 195 plus a driveSpeed of 10 gives 205, which is
        // stored as 200.
        if (this.motorSpeed < -200){
            this.motorSpeed = -200;
        }
        else if (this.motorSpeed > 200){
            this.motorSpeed = 200;
        }

        this.frontWheel.setMotorSpeed(this.motorSpeed);
        this.rearWheel.setMotorSpeed(this.motorSpeed);

        // The cooldown only advances while update is called, so fire stays locked if updates stop.
        updateCooldown();
    }}
