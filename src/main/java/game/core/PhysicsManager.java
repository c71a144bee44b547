package game.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import app.physics.KeyState;
import game.Bullet;
import game.Zombie;

import java.util.Iterator;

/**
 * Defers destroying Box2D bodies and joints until the world is not inside a step. Box2D forbids
 * destroying them while the world is locked.
 */
public class PhysicsManager {

    private GameContext context;
    private Array<Body> bodies;
    private Array<Joint> joints;
    private KeyState cart;
    private boolean pendingClear;
    private World world;

    /**
     * context.getWorld() must already be assigned when this runs.
     */
    PhysicsManager(GameContext context){

        this.context = context;
        this.bodies = new Array<>();
        pendingClear = false;
        this.joints = new Array<>();
        this.world = context.getWorld();
    }

    // Destroy the queued bodies and joints
    public void clearBodies(){

        // Zero-length world step
        world.step(0f,0, 0);

        Iterator<Body> b = bodies.iterator();
        Iterator<Joint> j = joints.iterator();

        // Bodies and joints can only be destroyed while the world is not locked
        if(!world.isLocked()) {

            // Joints go before bodies because destroying a body also destroys the joints attached
            // to it. Destroying such a joint afterwards would act on a freed joint.
            while (j.hasNext()) {

                Joint joint = j.next();

                // Zombie joints are kept
                if (joint.getUserData() instanceof Zombie)
                    continue;

                world.destroyJoint(joint);
                j.remove();
            }

            while (b.hasNext()) {

                Body body = b.next();

                // Bullets and zombies are kept
                if (body.getUserData() instanceof Bullet ||
                        body.getUserData() instanceof Zombie)
                    continue;

                // Really destroy body
                world.destroyBody(body);
                // Kept bullets and zombies stay in the queue, so a later clear skips them again.
                b.remove();
            }

            System.out.println("Bodies cleared");
        }

        pendingClear = false;
    }

    public boolean isPendingClear(){
        return pendingClear;
    }

    // Queue up bodies and joints to be deleted when an appropriate time comes (when the world isn't in a time step)
    public void requestClear() {

        // Fresh snapshot arrays are used. Bodies and joints created after this call are not
        // destroyed by the next clearBodies.
        Array<Body> b = new Array<>();
        Array<Joint> j = new Array<>();

        world.getBodies(b);
        world.getJoints(j);

        bodies = b;
        joints = j;
        pendingClear = true;

        // Reset the controls
        for (int i = 0; i < cart.getBodies().length; i++) {
            cart.getBodies()[i] = null;
        }

        // Coins and distance are saved at request time, before the bodies are actually destroyed.
        context.resetLevel();
    }

    public void setCart(KeyState cart) {
        this.cart = cart;
    }
}
