package app.physics;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

/**
 * The type Ground terrain.
 * <p>
 * In this Ground Terrain, It will handle below objects:
 * 1. Randomly generated points, smoothed by a spline into the ground chain
 * 2. When the camera passes the middle of the points, the points are shifted and the ground is rebuilt
 * 3. As the camera moves further, bumps get higher and slopes get steeper
 */
public class GroundTerrain {

    /**
     * The Points.
     */
    private final Vector2[] points;
    /**
     * The Smooth points.
     */
    private final Vector2[] smoothPoints;
    /**
     * The Point count.
     */
    private final int pointCount = 30;
    /**
     * The Body def.
     */
    private final BodyDef bodyDef;
    /**
     * The View port.
     */
    private final StretchViewport viewport;
    /**
     * The Spline.
     */
    private final CatmullRomSpline<Vector2> spline;
    /**
     * The World.
     */
    private final World world;
    /**
     * The Random.
     */
    private final Random random;
    /**
     * The Ground body.
     */
    private Body groundBody;
    /**
     * The Ground shape.
     */
    private ChainShape groundShape;
    /**
     * The Cursor.
     */
    private Vector2 cursor;
    /**
     * The Terrain locked.
     */
    private boolean terrainLocked;
    /**
     * The Start x.
     */
    private int startX = -5;
    /**
     * The camera x of the next difficulty step; it grows by 250 per step.
     */
    private int nextStep = 250;
    /**
     * The Min slope.
     */
    private float minSlope = -1.0f;
    /**
     * The Max slope.
     */
    private float maxSlope = 1.0f;
    /**
     * The Bump height.
     */
    private int bumpHeight = 8;
    /**
     * The Terrain ready.
     */
    private boolean terrainReady;

    /**
     * Counts the points added by shifting; every third one becomes a bump.
     */
    private int shiftCount = 0;

    /**
     * Instantiates a new Ground terrain.
     *
     * @param viewport the viewport
     * @param world    the world
     */
    GroundTerrain(StretchViewport viewport, World world) {

        bodyDef = new BodyDef();
        random = new Random();
        this.viewport = viewport;
        this.world = world;

        points = new Vector2[pointCount];
        // Ten samples per control point, so 30 points give 300 vertices for the ground chain.
        smoothPoints = new Vector2[points.length * 10];
        cursor = new Vector2();

        // The points must exist before the spline is built over them.
        updatePoints();

        spline = new CatmullRomSpline<Vector2>(points, false);

        updateTerrain();
    }

    /**
     * Next point vector 2.
     *
     * @param step      the step
     * @param lastPoint the last point
     * @param count     the count
     * @return the vector 2
     */
    private Vector2 nextPoint(int step, Vector2 lastPoint, int count) {
        float nextPointX = lastPoint.x + step;
        float nextPointY;
        // Every third new point gets an absolute height in [0, bumpHeight). The others move the
        // previous height by a value in [minSlope, maxSlope].
        if ((count + 1) % 3 == 0) {
            nextPointY = random.nextFloat() * (bumpHeight);
        } else {
            nextPointY = lastPoint.y + MathUtils.random(minSlope, maxSlope);
        }
        return new Vector2(nextPointX, nextPointY);
    }

    /**
     * Update terrain.
     * <p>
     * While unlocked, samples the spline into the smooth points; once the camera passes the middle point,
     * the points are shifted, the ground is rebuilt and the terrain is marked ready.
     * Every 250 units of camera travel the bumps get higher and the slopes steeper, up to a bump height of 12.
     */
    private void updateTerrain() {
        // Camera x is made positive and truncated. At x = 0 nothing is ever shifted or rebuilt.
        int cameraXpos = (int) Math.abs(viewport.getCamera().position.x);
        if (terrainLocked) {
            // While locked, nothing is sampled or rebuilt. The lock lifts when the camera reaches
            // point 14.
            if (cameraXpos >= points[(points.length - 1) / 2].x && cameraXpos != 0) {
                terrainLocked = false;
            }
        } else {
            for (int i = 0; i < smoothPoints.length; i++) {
                float percent = (float) i / smoothPoints.length;
                if (smoothPoints[i] == null) smoothPoints[i] = new Vector2();
                // Samples run from t = -0.01 to just under 0.99, in steps of 1/300.
                spline.valueAt(smoothPoints[i], (percent - 0.01f));
            }
            // Passing point 15 shifts every point one place left, so the ground advances 8 units
            // per rebuild. createGround below uses the samples taken above, from the spline before
            // this shift. The shifted spline is sampled on a later unlocked call.
            if (cameraXpos >= points[points.length / 2].x && cameraXpos != 0) {
                terrainLocked = true;
                startX = (int) points[points.length - 1].x;
                updatePoints();
                spline.set(points, false);
                createGround();
                terrainReady = true;
            }
        }
        // At most one step runs per call, and only four in all: past 250, 500, 750 and 1000. Over
        // these the bump height goes from 8 to 12 and the slope range widens from ±1.0 to about
        // ±1.4.
        if (cameraXpos > nextStep && bumpHeight < 12) {
            nextStep += 250;
            bumpHeight += 1;
            minSlope -= 0.1f;
            maxSlope += 0.1f;
        }
    }

    /**
     * Reset.
     */
    public void reset() {

    }

    /**
     * Destroy ground.
     */
    private void destroyGround() {
        // groundShape is assigned right after groundBody, so it marks whether a ground body
        // exists. It stays set after dispose.
        if (groundShape != null) world.destroyBody(groundBody);
    }

    /**
     * Update points.
     */
    private void updatePoints() {
        Vector2 nextPoint;
        if (points[0] == null) {
            for (int i = 0; i < pointCount; i++) {
                // On the first fill, x runs from startX in steps of 8, from -5 to 227 for 30
                // points. Points 0 to 15 lie flat at 0.5, and the rest get random heights in [0,
                // 3).
                float nextPointX = startX + i * 8;
                float nextPointY;
                if (i <= 15) {
                    nextPointY = 0.5f;
                } else {
                    nextPointY = random.nextFloat() * 3;
                }
                points[i] = new Vector2();
                points[i].set(nextPointX, nextPointY);
                System.out.println("Created vector2 in updatepoints");
            }
        } else {
            for (int i = 0; i < pointCount; i++) {
                if (i < points.length - 1) {
                    // Each point copies its right neighbour's values, so no two slots share a
                    // Vector2.
                    nextPoint = points[i + 1];
                } else if (i == points.length - 1) {
                    // By now points[i - 1] already holds the old last point, so the new point
                    // lands 8 units beyond it.
                    nextPoint = nextPoint(8, points[i - 1], shiftCount);
                    nextPoint.set(nextPoint.x, nextPoint.y);
                    shiftCount++;
                } else {
                    nextPoint = points[i];
                    System.out.println("-----ERROR FOUND updatePoints." + this.getClass() + "-----");
                }
                points[i].set(nextPoint);
            }
        }
    }

    /**
     * Get first point vector 2.
     *
     * @return Vector 2
     */
    Vector2 getFirstPoint() {
        return points[0];
    }

    /**
     * Gets start x.
     *
     * @return the start x
     */
    public int getStartX() {
        return startX;
    }

    /**
     * Get smooth points vector 2 [ ].
     *
     * @return Vector 2 [ ]
     */
    public Vector2[] getSmoothPoints() {
        if (smoothPoints != null) {
            // Returns the live array, so callers see later resamples.
            return smoothPoints;
        } else {
            return null;
        }
    }

    /**
     * Is terrain ready boolean.
     *
     * @return the boolean
     */
    public boolean isTerrainReady() {
        return terrainReady;
    }

    /**
     * Set terrain ready.
     *
     * @param isReady the is ready
     */
    public void setTerrainReady(boolean isReady) {
        terrainReady = isReady;
    }

    /**
     * Refresh.
     */
    public void refresh() {
        if (points != null) {
            updateTerrain();
        }
    }

    /**
     * Create ground.
     */
    void createGround() {
        destroyGround();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        groundBody = world.createBody(bodyDef);
        groundShape = new ChainShape();
        // Every smooth point must be filled before this; the constructor's updateTerrain samples
        // them all.
        groundShape.createChain(smoothPoints);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = groundShape;
        fixtureDef.friction = 1f;

        fixtureDef.filter.categoryBits = 0x0004;
        // Mask -1 lets the ground collide with every category.
        fixtureDef.filter.maskBits = -1;

        groundBody.createFixture(fixtureDef);
        groundBody.setUserData("GroundBody");
        groundShape.dispose();
    }
}
