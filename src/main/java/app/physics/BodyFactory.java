package app.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import vehicle.Vehicle;

/**
 * The type Body factory.
 * <p>
 * In this Body Factory, we made:
 * 1. Dynamic Vehicle Body: a body built from polygons, plus its two wheels
 * 2. Dynamic Ball Body: A ball
 * 3. Rectangle Body: a box of any body type
 */
public class BodyFactory {

    private World world;
    /**
     * One BodyDef is shared by every create method, so each method must set its own type and
     * position. Otherwise the values from the previous call carry over.
     */
    private BodyDef bodyDef;

    /**
     * Instantiates a new Body factory.
     *
     * @param world the world
     */
    public BodyFactory(World world) {
        this.world = world;
        bodyDef = new BodyDef();
    }

    /**
     * Create dynamic body body.
     *
     * @param x       the x
     * @param y       the y
     * @param builder the builder
     * @param cart    the cart
     * @return the body
     */
    private Body createDynamicBody(float x, float y, PolygonBodyBuilder builder, Vehicle cart) {
        // The body is new, so the fixtures the builder adds start at index zero.
        // PolygonBodyBuilder relies on that index.
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(x, y);

        Body body = world.createBody(bodyDef);
        builder.createFixtures(body, cart);
        return body;
    }

    /**
     * Creates a ball body.
     *
     * @param x           the x
     * @param y           the y
     * @param radius      the radius
     * @param restitution the restitution
     * @param density     the density
     * @param category    the category
     * @param mask        the mask
     * @return the body
     */
    public Body createBallBody(float x, float y, float radius, float restitution, float density, short category, short mask) {
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(x, y);

        Body body = world.createBody(bodyDef);

        CircleShape shape = new CircleShape();
        shape.setRadius(radius);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = density;
        fixtureDef.friction = 1f;
        fixtureDef.restitution = restitution;
        fixtureDef.filter.categoryBits = category;
        fixtureDef.filter.maskBits = mask;

        body.createFixture(fixtureDef);

        // Box2D copies the shape into the fixture, so the native shape can be freed right after
        // createFixture.
        shape.dispose();
        return body;
    }

    /**
     * Create cart bodies body [ ].
     *
     * @param x             the x
     * @param y             the y
     * @param wheelRadius   the wheel radius
     * @param wheelDensity  the wheel density
     * @param polygonLoader the polygon loader
     * @param cart          the cart
     * @return the body [ ]
     */
    Body[] createCartBodies(float x, float y, float wheelRadius, float wheelDensity, PolygonBodyBuilder polygonLoader, Vehicle cart) {
        Body cartBody = createDynamicBody(x, y, polygonLoader, cart);

        // Wheels sit 1 unit below the body origin and 0.3 units to either side of it. With x = 10
        // and y = 5 they land at (10.3, 4) and (9.7, 4).
        float wheelPositionY = y - 1f;
        float rearWheelPositionX = x + 0.3f;
        float frontWheelPositionX = x - 0.3f;

        // Wheels use category 0x0001 and mask 0x0002 | 0x0004, the same filter PolygonBodyBuilder
        // gives the body's fixtures. So wheels and body never collide with each other, but both
        // hit the ground and wall (category 0x0004).
        Body rearWheel = createBallBody(rearWheelPositionX, wheelPositionY, wheelRadius, 0.1f, wheelDensity, (short) 0x0001, (short) (0x0002 | 0x0004));
        Body frontWheel = createBallBody(frontWheelPositionX, wheelPositionY, wheelRadius, 0.1f, wheelDensity, (short) 0x0001, (short) (0x0002 | 0x0004));

        // Callers rely on this order: the body first, then the two wheels.
        return new Body[]{cartBody, rearWheel, frontWheel};
    }

    /**
     * Creates a rectangle Body.
     *
     * @param x        the x
     * @param y        the y
     * @param width    the width
     * @param height   the height
     * @param density  the density
     * @param bodyType the body type
     * @param isBullet the is bullet
     * @param category the category
     * @param mask     the mask
     * @return the body
     */
    public Body createBoxBody(float x, float y, float width, float height, float density, BodyDef.BodyType bodyType, boolean isBullet, short category, short mask) {
        bodyDef.type = bodyType;
        bodyDef.position.set(x, y);

        Body body = world.createBody(bodyDef);
        // The bullet flag lives on the body, not on the shared BodyDef, so it never leaks into
        // later bodies.
        body.setBullet(isBullet);

        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so width 0.1 and height 15 give a box 0.2 wide and 30 tall.
        shape.setAsBox(width, height);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = density;
        fixtureDef.friction = 1.0f;
        fixtureDef.restitution = 0.0f;

        fixtureDef.filter.categoryBits = category;
        fixtureDef.filter.maskBits = mask;

        body.createFixture(fixtureDef);
        shape.dispose();

        return body;
    }
}
