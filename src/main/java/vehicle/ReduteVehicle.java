/*
 * Defines a purchasable vehicle priced at 2000 under the key "redute". The constructor loads its
 * sprites, fills the inherited tuning fields, parses a seven-polygon shape and sizes garage
 * positions from the screen. Torque and drive speed wait until setupJointAnchors calls initStats.
 * Purchase state is read from isReduttePurchased at construction and written back through
 * activate. Every upgrade level uses the redute preference entries.
 */
package vehicle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import game.core.GameContext;

public class ReduteVehicle extends Vehicle {
    private final GameContext game;

    public ReduteVehicle(GameContext game) {
        super.initialize(game, "redute");
        this.key = "redute";
        this.displayName = "Red Ute";
        // Read once here, so a purchase made elsewhere shows up only after activate runs or a new
        // instance is built.
        this.active = game.getPlayerData().isReduttePurchased();
        this.price = 2000;
        this.description = "this ute can smash hard";
        this.game = game;

        scaleX = 0.0175f;
        scaleY = 0.02f;
        radius = 0.7f;
        density = 5;
        wheelDensity = 1;
        steerSpeed = 40f;
        linearDamping = 0.5f;
        angularDamping = 0.0f;
        power = 30f;
        steerLimit = 3f;

        initShape();
        initGaragePositions();
    }

    private void initShape() {
        // Polygons joined along an edge repeat both vertices. For example, (-174, -20) and (-206,
        // 12.5) are consecutive in the first polygon, and the second opens with them in reverse
        // order.
        trail.parsePoints
                (
                        "\t\t\t<polygon>-183.0000, -55.0000, -174.0000, -20.0000, -206.0000, 12.5000, -214.0000, -9.0000, " +
                                "-214.0000, -55.0000</polygon>\n" +
                                "\t\t\t<polygon>-206.0000, 12.5000, -174.0000, -20.0000, -145.0000, -12.0000, -135.0000, 14.0000</polygon>\n" +
                                "\t\t\t<polygon>-145.0000, -12.0000, -106.0000, -25.0000, -65.0000, 62.0000, -121.0000, 39.5000, " +
                                "-135.0000, 14.0000</polygon>\n" +
                                "\t\t\t<polygon>200.0000, -59.5000, 215.5000, -48.0000, 204.5000, 11.0000, 165.0000, -20.0000</polygon>\n" +
                                "\t\t\t<polygon>165.0000, -20.0000, 204.5000, 11.0000, 186.0000, 20.5000, 106.0000, 23.5000, " +
                                "132.0000, -5.0000</polygon>\n" +
                                "\t\t\t<polygon>-106.0000, -25.0000, -92.0000, -61.0000, 87.0000, -61.0000, 101.0000, -21.0000, -46.0000, 54.0000, -65.0000, 62.0000</polygon>\n" +
                                "\t\t\t<polygon>132.0000, -5.0000, 106.0000, 23.5000, 47.0000, 53.0000, -46.0000, 54.0000, 101.0000, -21.0000</polygon>"
                );
    }

    /**
     * Worked on a 1000 by 600 screen: garageSize[0] is (500, 186) and garageSize[1] is (95, 95).
     * garagePos[0] is (290, 168), garagePos[1] is (327, 120) and garagePos[2] is (650, 132), which
     * sits higher than the others.
     */
    private void initGaragePositions() {
        float scrW = Gdx.graphics.getWidth();
        float scrH = Gdx.graphics.getHeight();
        garageSize = new Vector2[2];
        garageSize[0] = new Vector2(0.5f * scrW, 0.31f * scrH);
        garageSize[1] = new Vector2(0.095f * scrW, 0.095f * scrW);
        garagePos = new Vector2[3];
        garagePos[0] = new Vector2(0.5f * scrW - 0.5f * garageSize[0].x + 0.04f * scrW, 0.28f * scrH);
        garagePos[1] = new Vector2(garagePos[0].x + 0.037f * scrW, 0.2f * scrH);
        garagePos[2] = new Vector2(garagePos[0].x + 0.5f * garageSize[0].x + 0.11f * scrW, 0.22f * scrH);
    }

    private void initStats() {
        // 0.07 times 1000 gives 70 for each torque.
        brakeTorque = 0.07f * 1000f;
        forwardTorque = 0.07f * 1000f;
        reverseTorque = 0.07f * 1000f;
        driveSpeed = 15f;
    }

    @Override
    public void setEngineLevel(int engineLevel) {
        world.setReduteEngine(engineLevel);
    }

    @Override
    public void setFuelTotal(int fuelTotal) {
        world.setReduteFuelTotal(fuelTotal);
    }

    @Override
    public void setFuelLevel(int fuelLevel) {
        world.setReduteFuel(fuelLevel);
    }

    @Override
    public void setupJointAnchors() {
        Vector2 anchorA = new Vector2();


        // The rear anchor sits at x -2.5 and the front one at 2.45, both 1.4 below the chassis
        // origin.
        anchorA.set(-2.5f, -1.4f);
        rearJoint.localAnchorA.set(anchorA);
        rearJoint.localAnchorB.set(bodies[1].getLocalCenter());
        anchorA.set(2.45f, -1.4f);
        frontJoint.localAnchorA.set(anchorA);
        frontJoint.localAnchorB.set(bodies[2].getLocalCenter());
        // initStats is called only here, so the torque getters return nonzero values only after
        // the anchors are set.
        initStats();
    }

    @Override
    public void activate() {
        // Sets the purchase flag through world and reads it back, so active follows what the
        // preferences report.
        world.setReduttePurchased(true);
        active = world.isReduttePurchased();
    }

    @Override
    public void setSuspensionLevel(int suspensionLevel) {
        world.setReduteSuspension(suspensionLevel);
    }

    @Override
    public void setWheelLevel(int wheelLevel) {
        world.setReduteWheels(wheelLevel);
    }

    @Override
    public int getEngineLevel() {
        return this.world.getReduteEngine();
    }

    @Override
    public int getFuelTotal() {
        return this.world.getReduteFuelTotal();
    }

    @Override
    public int getFuelLevel() {
        return this.world.getReduteFuel();
    }

    @Override
    public int getSuspensionLevel() {
        return this.world.getReduteSuspension();
    }

    @Override
    public int getWheelLevel() {
        return this.world.getReduteWheels();
    }
}
