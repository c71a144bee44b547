/*
 * Holds the shared state and behaviour of a drivable vehicle: sprites, shape polygons, tuning
 * numbers, garage layout and the two wheel joints that join a chassis to its wheels. A subclass
 * constructor calls initialize first and then assigns its tuning fields. Later the caller passes
 * the Box2D bodies through setBodies, builds the joint definitions with createFrontJoint and
 * createRearJoint, and then calls setupJointAnchors, which subclasses override to fill the anchors
 * and torque values. Most required getters treat zero or null as unset, print an error, call
 * Gdx.app.exit and still return that value.
 */
package vehicle;

import app.physics.PolygonBodyBuilder;
import app.services.GamePreferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import game.core.GameContext;
import graphics.BodySprite;

public abstract class Vehicle {
    /**
     * Index 0 is the chassis, 1 the rear wheel and 2 the front wheel, as the joint builders and
     * drawVehicle use them, so at least three entries are needed.
     */
    Body[] bodies;
    boolean active;
    /**
     * Filled by each subclass with its shape polygons and handed out by getParticles.
     */
    PolygonBodyBuilder trail;
    WheelJointDef frontJoint, rearJoint;
    float density;
    float wheelDensity;
    float scaleX;
    float scaleY;
    float radius;
    float linearDamping;
    float angularDamping;
    float power;
    float tilt;
    /**
     * These stay zero until a subclass's setupJointAnchors assigns them, so calling getDriveSpeed
     * or getForwardTorque earlier triggers the exit branch.
     */
    float brakeTorque, forwardTorque, reverseTorque, driveSpeed;
    float steerSpeed;
    float steerLimit;
    int price;
    /**
     * Computed once from the screen size at construction, so they do not follow a later resize.
     */
    Vector2[] garagePos, garageSize;
    private BodySprite bodySprite;
    private BodySprite gunSprite;
    String key;
    String displayName;
    String description;
    private BodySprite wheelSprite;
    /**
     * The player data taken from the game context. Subclasses read and write purchase flags and
     * upgrade levels through it.
     */
    GamePreferences world;
    private SpriteBatch batch;


    /**
     * Must run before a subclass's initShape, because it creates trail. It needs
     * "sprites/cars.atlas" and the laser gun texture already loaded in the asset manager, and it
     * looks up the atlas regions named key plus "-body" and key plus "-wheel".
     */
    void initialize(GameContext game, String vKey) {
        world = game.getPlayerData();
        batch = game.getSpriteBatch();
        trail = new PolygonBodyBuilder();
        TextureAtlas carAtlas = game.getAssetManager().get("sprites/cars.atlas");
        Sprite vBody = carAtlas.createSprite(vKey + "-body");
        Sprite vWheel = carAtlas.createSprite(vKey + "-wheel");
        bodySprite = new BodySprite(vBody);
        wheelSprite = new BodySprite(vWheel);
        Texture gunTexture = game.getAssetManager().get("sprites/guns/laser-gun.png");
        gunSprite = new BodySprite(gunTexture);
        gunSprite.setSize(1.5f, 1f);
        gunSprite.setOriginCenter();

    }

    public boolean isActive() {
        return active;
    }

    public void draw() {
        // Skips drawing until setBodies has been called. wheelSprite is created alongside
        // bodySprite, so one check covers both.
        if (bodies != null && bodySprite != null) {
            drawVehicle();
        }
    }


    private void drawVehicle() {
        bodySprite.drawOnBodyOffset(batch, bodies[0], .0f, tilt);
        wheelSprite.drawOnBody(batch, bodies[1]);
        wheelSprite.drawOnBody(batch, bodies[2]);

        // The gun is drawn last, so within the same batch it appears over the chassis and wheels.
        gunSprite.drawMounted(batch, bodies[0], 0.5f, 0.5f, true);
    }

    public abstract void setEngineLevel(int level);

    public abstract void setFuelTotal(int level);

    public abstract void setFuelLevel(int level);

    /**
     * Meant to run after both joint definitions exist. The base version does nothing, so a
     * subclass that does not override it keeps zero torque and drive speed.
     */
    public void setupJointAnchors() {

    }

    public void setBodies(Body[] value) {
        this.bodies = value;
    }

    public abstract void activate();

    public abstract void setSuspensionLevel(int level);

    public abstract void setWheelLevel(int level);

    public String getKey() {
        return key;
    }


    public float getDensity() {
        // Zero counts as unset. Gdx.app.exit only requests shutdown, so 0 is still returned and
        // the caller keeps running with it.
        if (density != 0) return density;
        System.out.println("ERROR - Get Vehicle Density");
        Gdx.app.exit();
        return 0;
    }

    public BodySprite getBodySprite() {
        return bodySprite;
    }


    public PolygonBodyBuilder getParticles() {
        return trail;
    }

    public String getDisplayName() {
        return displayName;
    }

    public float getDriveSpeed() {
        if (driveSpeed != 0) return driveSpeed;
        System.out.println("error drive speed");
        Gdx.app.exit();
        return 0;
    }

    public abstract int getEngineLevel();

    public float getForwardTorque() {
        if (forwardTorque != 0) return forwardTorque;
        System.out.println("error forward torque");
        Gdx.app.exit();
        return 0;
    }

    public WheelJointDef createFrontJoint() {
        // Each call builds a fresh definition and replaces the one that setupJointAnchors writes
        // into, so the anchors must be set after this call.
        frontJoint = new WheelJointDef();
        frontJoint.bodyA = bodies[0];
        frontJoint.bodyB = bodies[2];
        // The chassis's local y axis is the wheel joint's travel axis, so the wheel moves up and
        // down relative to the body.
        frontJoint.localAxisA.set(0, 1);
        // The motor is enabled, but its speed and maximum torque are not set here.
        frontJoint.enableMotor = true;

        // Stops the wheel from colliding with the chassis it is joined to.
        frontJoint.collideConnected = false;
        return frontJoint;
    }

    public abstract int getFuelTotal();

    public abstract int getFuelLevel();

    public BodySprite getGunSprite() {
        return gunSprite;
    }

    public float getLinearDamping() {
        if (linearDamping != 0) return linearDamping;
        System.out.printf("error getLinearDamping in %s", this.getClass().toString());
        Gdx.app.exit();
        return 0;
    }

    public float getPower() {
        // Unlike the other tuning getters, there is no zero check, so a zero power is returned as
        // it is.
        return power;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public float getRadius() {
        if (radius != 0) return radius;
        System.out.println("ERROR - Get Vehicle Radius");
        Gdx.app.exit();
        return 0;
    }


    public WheelJointDef createRearJoint() {

        bodies[0].getLocalCenter().add(2f, -1f);
        rearJoint = new WheelJointDef();
        rearJoint.bodyA = bodies[0];
        rearJoint.bodyB = bodies[1];
        // Uses the same vertical axis, motor and collision settings as the front joint, but joins
        // the rear wheel at index 1.
        rearJoint.localAxisA.set(0, 1);
        rearJoint.enableMotor = true;
        rearJoint.collideConnected = false;

        return rearJoint;

    }

    public float getScaleX() {
        if (scaleX != 0) return scaleX;
        System.out.println("ERROR - Get Vehicle ScaleX");
        Gdx.app.exit();
        return 0;
    }

    public float getScaleY() {
        if (scaleY != 0) return scaleY;
        System.out.println("ERROR - Get Vehicle ScaleY");
        Gdx.app.exit();
        return 0;
    }

    public abstract int getSuspensionLevel();

    public float getWheelDensity() {
        if (wheelDensity != 0) return wheelDensity;
        System.out.println("ERROR - Get Wheel Density");
        Gdx.app.exit();
        return 0;
    }

    public abstract int getWheelLevel();

    public Vector2[] getGaragePos() {
        // Null means no garage layout was computed. The error branch requests exit and returns
        // null, so callers indexing the result would fail.
        if (garagePos != null) return garagePos;
        System.out.printf("error vGaragePos in %s", this.getClass().toString());
        Gdx.app.exit();
        return null;
    }

    public Vector2[] getGarageSize() {
        if (garageSize != null) return garageSize;
        System.out.printf("error vGarageSize in %s", this.getClass().toString());
        Gdx.app.exit();
        return null;
    }
}
