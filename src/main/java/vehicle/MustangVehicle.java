/*
 * Defines a purchasable vehicle priced at 12000 whose drive speed comes from the player data
 * rather than a constant. The constructor loads "mustang" sprites, fills the tuning fields, parses
 * a six-polygon shape and lays out garage positions from the screen size. tilt is never set, so
 * the chassis sprite is drawn with tilt 0. Engine, fuel, suspension and wheel levels go through
 * the mustang preference entries. The game context is kept so that initStats and activate can
 * reach the player data after construction.
 */
package vehicle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import game.core.GameContext;

public class MustangVehicle extends Vehicle {
    private final GameContext game;

    public MustangVehicle(GameContext game) {
        super.initialize(game, "mustang");
        this.key = "mustang";
        this.displayName = "White Mustang";
        this.active = game.getPlayerData().isMustangPurchased();
        this.price = 12000;
        this.description = "This mustang can drive fast and ROAR";
        scaleX = 0.0090f;
        scaleY = 0.01f;
        radius = 0.49f;
        density = 7.0f;
        wheelDensity = 1.0f;
        steerSpeed = 30f;
        linearDamping = 0.4f;
        angularDamping = 0.0f;
        power = 30f;
        steerLimit = 5f;
        this.game = game;
        initShape();
        initGaragePositions();

    }

    private void initShape() {

        // Six polygons. The third has eight vertices and spans the middle of the body from x -153
        // to 180, and its neighbours share edges with it.
        trail.parsePoints
                (
                        "\t\t\t<polygon>357.0000, -95.0000, 347.0000, -6.0000, 317.0000, 11.5000, 267.0000, 28.5000, 272.0000, -23.0000, 290.0000, -88.0000</polygon>\n" +
                                "\t\t\t<polygon>272.0000, -23.0000, 267.0000, 28.5000, 127.0000, 34.5000, 180.0000, -26.0000</polygon>\n" +
                                "\t\t\t<polygon>180.0000, -26.0000, 127.0000, 34.5000, 24.0000, 85.5000, -63.0000, 94.0000, -153.0000, 80.0000, -147.0000, -28.0000, -137.0000, -85.0000, 164.0000, -89.0000</polygon>\n" +
                                "\t\t\t<polygon>-264.0000, -81.0000, -248.0000, -20.0000, -260.0000, 44.0000, -355.5000, -9.0000, -359.0000, -49.5000, -347.0000, -75.0000, -303.0000, -89.0000</polygon>\n" +
                                "\t\t\t<polygon>-326.0000, 38.0000, -355.5000, -9.0000, -260.0000, 44.0000</polygon>\n" +
                                "\t\t\t<polygon>-248.0000, -20.0000, -147.0000, -28.0000, -153.0000, 80.0000, -260.0000, 44.0000</polygon>"
                );
    }

    /**
     * Worked on a 1000 by 600 screen: garageSize[0] is (500, 156) and garageSize[1] is (70, 70).
     * garagePos[0] is (290, 132), garagePos[1] is (365, 120) and garagePos[2] is (662, 120).
     */
    private void initGaragePositions() {
        float scrW = Gdx.graphics.getWidth();
        float scrH = Gdx.graphics.getHeight();
        garageSize = new Vector2[2];
        garageSize[0] = new Vector2(0.5f * scrW, 0.26f * scrH);
        garageSize[1] = new Vector2(0.07f * scrW, 0.07f * scrW);
        garagePos = new Vector2[3];
        garagePos[0] = new Vector2(0.5f * scrW - 0.5f * garageSize[0].x + 0.04f * scrW, 0.22f * scrH);
        garagePos[1] = new Vector2(garagePos[0].x + 0.075f * scrW, 0.2f * scrH);
        garagePos[2] = new Vector2(garagePos[0].x + 0.5f * garageSize[0].x + 0.122f * scrW, 0.2f * scrH);
    }


    private void initStats() {
        // The truck speed is read when setupJointAnchors runs, not at construction, so a value
        // changed in between is picked up. A value of 0 makes getDriveSpeed print an error and
        // request exit.
        float trucksp = game.getPlayerData().getTruckSpeed();
        // 0.04 times 1000 gives 40 for each torque.
        brakeTorque = 0.04f * 1000f;
        forwardTorque = 0.04f * 1000f;
        reverseTorque = 0.04f * 1000f;
        driveSpeed = trucksp;

    }

    @Override
    public void setEngineLevel(int engineLevel) {
        world.setMustangEngine(engineLevel);
    }

    @Override
    public void setFuelTotal(int fuelTotal) {
        world.setMustangFuelTotal(fuelTotal);
    }

    @Override
    public void setFuelLevel(int fuelLevel) {
        world.setMustangFuel(fuelLevel);
    }

    @Override
    public void setupJointAnchors() {
        Vector2 anchorA = new Vector2();

        // The rear anchor sits at x -1.8 and the front one at 2, both 1.2 below the chassis
        // origin, so their midpoint is at x 0.1.
        anchorA.set(-1.8f, -1.2f);
        rearJoint.localAnchorA.set(anchorA);
        rearJoint.localAnchorB.set(bodies[1].getLocalCenter());
        anchorA.set(2f, -1.2f);
        frontJoint.localAnchorA.set(anchorA);
        frontJoint.localAnchorB.set(bodies[2].getLocalCenter());
        initStats();
    }

    @Override
    public void activate() {
        // game.getPlayerData() is the same object that Vehicle.initialize stored in world. The
        // flag is written there and then read back into active.
        game.getPlayerData().setMustangPurchased(true);
        active = game.getPlayerData().isMustangPurchased();
    }

    @Override
    public void setSuspensionLevel(int suspensionLevel) {
        world.setMustangSuspension(suspensionLevel);
    }

    @Override
    public void setWheelLevel(int wheelLevel) {
        world.setMustangWheels(wheelLevel);
    }

    @Override
    public int getEngineLevel() {
        return this.world.getMustangEngine();
    }

    @Override
    public int getFuelTotal() {
        return this.world.getMustangFuelTotal();
    }

    @Override
    public int getFuelLevel() {
        return this.world.getMustangFuel();
    }

    @Override
    public int getSuspensionLevel() {
        return this.world.getMustangSuspension();
    }

    @Override
    public int getWheelLevel() {
        return this.world.getMustangWheels();
    }
}
