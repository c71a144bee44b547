/*
 * Defines a purchasable vehicle priced at 8000. Its constructor fills the tuning fields inherited
 * from Vehicle, parses its collision shape and sizes its garage layout from the current screen.
 * Its upgrade getters and setters pass straight through to the preferences object that
 * Vehicle.initialize stores in world. Torque and drive speed are not set in the constructor.
 * initStats fills them only at the end of setupJointAnchors, so their getters see zero until the
 * joints have been anchored.
 */
package vehicle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import game.core.GameContext;

/**
 * Engine, fuel total, fuel, suspension and wheel levels use the minicar preference entries, the
 * same ones MiniVehicle uses. Changing a level on either vehicle changes it on both.
 */
public class FireBuggy extends Vehicle {
    private final GameContext game;

    public FireBuggy(GameContext game) {
        super.initialize(game, "firebuggy");
        this.key = "firebuggy";
        this.displayName = "Flame Buggy";
        this.active = game.getPlayerData().isFirebuggyPurchased();
        this.price = 8000;
        this.description = "Stomp on them, Massive Wheels.";
        this.game = game;
        scaleX = 0.0115f;
        scaleY = 0.014f;
        radius = 0.9f;
        density = 6.0f;
        wheelDensity = 2.0f;
        steerSpeed = 40f;
        linearDamping = 0.1f;
        angularDamping = 0.0f;
        power = 10;
        steerLimit = 10f;
        initShape();
        initGaragePositions();
    }

    private void initShape() {
        // tilt is passed as the last argument to drawOnBodyOffset when Vehicle draws the chassis
        // sprite.
        this.tilt = -0.5f;
        // The two polygons share the edge between (113, 104) and (376, 175), and each lists it in
        // the opposite order.
        trail.parsePoints(
                "\t\t\t<polygon>17.0000, 105.0000, 113.0000, 104.0000, 376.0000, 175.0000, 320.0000, 239.0000, 170.0000, 247.0000, 41.0000, 238.0000, 1.0000, 163.0000</polygon>\n" +
                        "\t\t\t<polygon>615.0000, 143.0000, 593.0000, 149.0000, 504.0000, 165.0000, 376.0000, 175.0000, 113.0000, 104.0000, 579.0000, 87.0000</polygon>"
        );
    }

    /**
     * Worked on a 1000 by 600 screen: garageSize[0] is (550, 210), and garageSize[1] is (140,
     * 140), square because both sides use the width. garagePos[0] is (275, 168), garagePos[1] is
     * (295, 120) and garagePos[2] is (640, 120).
     */
    private void initGaragePositions() {
        float scrW = Gdx.graphics.getWidth();
        float scrH = Gdx.graphics.getHeight();
        garageSize = new Vector2[2];
        garageSize[0] = new Vector2(0.55f * scrW, 0.35f * scrH);
        garageSize[1] = new Vector2(0.14f * scrW, 0.14f * scrW);
        garagePos = new Vector2[3];
        garagePos[0] = new Vector2(0.5f * scrW - 0.5f * garageSize[0].x + 0.05f * scrW, 0.28f * scrH);
        garagePos[1] = new Vector2(garagePos[0].x + 20, 0.2f * scrH);
        garagePos[2] = new Vector2(garagePos[0].x + 0.5f * garageSize[0].x + 0.09f * scrW, 0.2f * scrH);
    }

    private void initStats() {
        // 0.26 times 1000 gives 260 for each of the three torques.
        brakeTorque = 0.26f * 1000f;
        forwardTorque = 0.26f * 1000f;
        reverseTorque = 0.26f * 1000f;
        driveSpeed = 10f;
    }

    @Override
    public void setEngineLevel(int engineLevel) {
        world.setMinicarEngine(engineLevel);
    }

    @Override
    public void setFuelTotal(int fuelTotal) {
        world.setMinicarFuelTotal(fuelTotal);
    }

    @Override
    public void setFuelLevel(int fuelLevel) {
        world.setMinicarFuel(fuelLevel);
    }

    @Override
    public void setupJointAnchors() {
        Vector2 anchorA = new Vector2();

        // Both chassis anchors sit at y 0.3, 4.6 apart along x. The wheel end of each joint is
        // that wheel body's own local center.
        anchorA.set(1.2f, 0.3f);
        rearJoint.localAnchorA.set(anchorA);
        rearJoint.localAnchorB.set(bodies[1].getLocalCenter());
        anchorA.set(5.8f, 0.3f);
        frontJoint.localAnchorA.set(anchorA);
        frontJoint.localAnchorB.set(bodies[2].getLocalCenter());
        // This is the only call site shown for initStats, so torque and drive speed depend on
        // joint setup having run.
        initStats();
    }


    @Override
    public void activate() {
        // Writes the purchase flag and then reads it back, so active holds what the preferences
        // report.
        world.setFirebuggyPurchased(true);
        active = world.isFirebuggyPurchased();
    }

    @Override
    public void setSuspensionLevel(int suspensionLevel) {
        world.setMinicarSuspension(suspensionLevel);
    }


    @Override
    public void setWheelLevel(int wheelLevel) {
        world.setMinicarWheels(wheelLevel);
    }

    @Override
    public int getEngineLevel() {
        return this.world.getMinicarEngine();
    }

    @Override
    public int getFuelTotal() {
        return this.world.getMinicarFuelTotal();
    }

    @Override
    public int getFuelLevel() {
        return this.world.getMinicarFuel();
    }

    @Override
    public int getSuspensionLevel() {
        return this.world.getMinicarSuspension();
    }

    @Override
    public int getWheelLevel() {
        return this.world.getMinicarWheels();
    }
}
