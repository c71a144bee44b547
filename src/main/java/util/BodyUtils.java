package util;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Sizes of a body, read from its polygon and circle fixtures in the body's own frame, so they do
 * not change as the body turns.
 */
public final class BodyUtils {
    private static final Vector2 vertex = new Vector2();

    private BodyUtils() {
    }

    /**
     * Half the width: a box made with half extents 0.8 by 1.3 gives 0.8.
     */
    public static float getWidth(Body body) {
        return getBounds(body, new Rectangle()).width / 2f;
    }

    /**
     * Half the height: a box made with half extents 0.8 by 1.3 gives 1.3.
     */
    public static float getHeight(Body body) {
        return getBounds(body, new Rectangle()).height / 2f;
    }

    /**
     * The box around every fixture in body coordinates, written into out. A body without polygon
     * or circle fixtures gives an empty box at its origin.
     */
    public static Rectangle getBounds(Body body, Rectangle out) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Fixture fixture : body.getFixtureList()) {
            Shape shape = fixture.getShape();
            if (shape instanceof PolygonShape) {
                PolygonShape polygon = (PolygonShape) shape;
                for (int i = 0; i < polygon.getVertexCount(); i++) {
                    polygon.getVertex(i, vertex);
                    minX = Math.min(minX, vertex.x);
                    minY = Math.min(minY, vertex.y);
                    maxX = Math.max(maxX, vertex.x);
                    maxY = Math.max(maxY, vertex.y);
                }
            } else if (shape instanceof CircleShape) {
                Vector2 centre = ((CircleShape) shape).getPosition();
                float radius = shape.getRadius();
                minX = Math.min(minX, centre.x - radius);
                minY = Math.min(minY, centre.y - radius);
                maxX = Math.max(maxX, centre.x + radius);
                maxY = Math.max(maxY, centre.y + radius);
            }
        }
        if (minX > maxX) {
            return out.set(0, 0, 0, 0);
        }
        return out.set(minX, minY, maxX - minX, maxY - minY);
    }
}
