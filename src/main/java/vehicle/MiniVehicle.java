/*
 * Defines the default vehicle: the constructor sets active to true, and price is never assigned,
 * so it stays 0. The constructor loads sprites under the "mini" key, sets the tuning fields,
 * parses a nine-polygon shape and lays out garage positions from the screen size. Upgrade levels
 * are read and written through the minicar preference entries. Torque and drive speed are assigned
 * only when setupJointAnchors calls initStats.
 */
package vehicle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import game.core.GameContext;

public class MiniVehicle extends Vehicle {

    public MiniVehicle(GameContext game) {
        super.initialize(game, "mini");
        this.key = "mini";
        this.displayName = "Yellow Mini";
        this.active = true;
        scaleX = .009f;
        scaleY = .009f;
        radius = .55f;
        density = 7;
        wheelDensity = 1f;
        steerSpeed = 40f;
        linearDamping = 0.1f;
        angularDamping = 0.0f;
        power = 50f;
        steerLimit = 3f;
        initShape();
        initGaragePositions();
    }

    private void initShape() {
        // tilt reaches drawOnBodyOffset as its last argument when the chassis sprite is drawn.
        this.tilt = 0.13f;
        // Polygons joined along an edge repeat both shared vertices. For example, (264.5, -40.5)
        // and (243.5, -78.5) close the first polygon, and the second opens with them in reverse
        // order.
        trail.parsePoints(
                "\t\t\t<polygon>238.5000, -145.5000, 274.5000, -136.5000, 279.5000, -90.5000, 264.5000, -40.5000, 243.5000, -78.5000</polygon>\n" +
                        "\t\t\t<polygon>243.5000, -78.5000, 264.5000, -40.5000, 226.5000, 4.5000, 211.5000, -40.5000</polygon>\n" +
                        "\t\t\t<polygon>211.5000, -40.5000, 226.5000, 4.5000, 126.5000, 17.5000, 146.5000, -41.5000</polygon>\n" +
                        "\t\t\t<polygon>-276.5000, -112.5000, -256.5000, -110.5000, -239.5000, -53.5000, -272.5000, -40.5000, " +
                        "-279.5000, -60.5000</polygon>\n" +
                        "\t\t\t<polygon>-272.5000, -40.5000, -239.5000, -53.5000, -197.5000, -33.5000, -226.5000, 62.5000, " +
                        "-257.5000, 21.5000, -271.5000, -7.5000</polygon>\n" +
                        "\t\t\t<polygon>146.5000, -41.5000, 126.5000, 17.5000, 35.5000, 111.5000, -170.5000, 116.5000, -225.5000, " +
                        "103.5000, -226.5000, 62.5000, -146.5000, -52.5000, 122.5000, -72.5000</polygon>\n" +
                        "\t\t\t<polygon>-124.5000, -140.5000, 115.5000, -137.5000, 122.5000, -72.5000, -146.5000, -52.5000</polygon>\n" +
                        "\t\t\t<polygon>-197.5000, -33.5000, -146.5000, -52.5000, -226.5000, 62.5000</polygon>\n" +
                        "\t\t\t<polygon>-226.5000, 89.5000, -226.5000, 62.5000, -225.5000, 103.5000</polygon>"
        );
    }

    /**
     * Worked on a 1000 by 600 screen: garageSize[0] is (410, 246) and garageSize[1] is (83, 83).
     * garagePos[0] is (335, 132), garagePos[1] is (356, 120) and garagePos[2] is (629, 120).
     */
    private void initGaragePositions() {
        float scrW = Gdx.graphics.getWidth();
        float scrH = Gdx.graphics.getHeight();
        garageSize = new Vector2[2];
        garageSize[0] = new Vector2(0.41f * scrW, 0.41f * scrH);
        garageSize[1] = new Vector2(0.083f * scrW, 0.083f * scrW);
        garagePos = new Vector2[3];
        garagePos[0] = new Vector2(0.5f * scrW - 0.5f * garageSize[0].x + 0.04f * scrW, 0.22f * scrH);
        garagePos[1] = new Vector2(garagePos[0].x + 0.021f * scrW, 0.2f * scrH);
        garagePos[2] = new Vector2(garagePos[0].x + 0.5f * garageSize[0].x + 0.089f * scrW, 0.2f * scrH);
    }

    private void initStats() {
        // 0.03 times 1000 gives 30 for each torque. The drive speed is the fixed value 15.
        brakeTorque = 0.03f * 1000f;
        forwardTorque = 0.03f * 1000f;
        reverseTorque = 0.03f * 1000f;
        driveSpeed = 15f;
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

        // The anchors mirror each other at x -1.7 and 1.7, both 1.2 below the chassis origin. The
        // midpoint between them is the chassis origin.
        anchorA.set(-1.7f, -1.2f);
        rearJoint.localAnchorA.set(anchorA);
        rearJoint.localAnchorB.set(bodies[1].getLocalCenter());
        anchorA.set(1.7f, -1.2f);
        frontJoint.localAnchorA.set(anchorA);
        frontJoint.localAnchorB.set(bodies[2].getLocalCenter());
        // Torque and drive speed are filled only here, after both joints have their anchors.
        initStats();
    }

    @Override
    public void activate() {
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
