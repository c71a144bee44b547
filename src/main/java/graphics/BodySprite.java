package graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import util.BodyUtils;

/**
 * A sprite drawn on a physics body, turning with it. getPosition is the world point it was last
 * drawn at: the body's origin, or the mount point for a mounted sprite.
 */
public class BodySprite extends Sprite {
    private final Vector2 position = new Vector2();
    private final Rectangle bodyBounds = new Rectangle();

    public BodySprite(Sprite sprite) {
        super(sprite);
    }

    public BodySprite(Texture texture) {
        super(texture);
    }

    public Vector2 getPosition() {
        return position;
    }

    /**
     * Covers the body's fixtures exactly.
     */
    public void drawOnBody(SpriteBatch batch, Body body) {
        drawOnBodyOffset(batch, body, 0f, 0f);
    }

    /**
     * Covers the body's fixtures, moved by the offset in the body's frame, and turns about the
     * body's origin.
     */
    public void drawOnBodyOffset(SpriteBatch batch, Body body, float offsetX, float offsetY) {
        BodyUtils.getBounds(body, bodyBounds);
        float left = bodyBounds.x + offsetX;
        float bottom = bodyBounds.y + offsetY;
        position.set(body.getPosition());
        setSize(bodyBounds.width, bodyBounds.height);
        setOrigin(-left, -bottom);
        setPosition(position.x + left, position.y + bottom);
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        draw(batch);
    }

    /**
     * Keeps its own size and centres on the body point (offsetX, offsetY) in the body's frame; with
     * turn it also takes the body's angle.
     */
    public void drawMounted(SpriteBatch batch, Body body, float offsetX, float offsetY, boolean turn) {
        position.set(body.getWorldPoint(position.set(offsetX, offsetY)));
        setPosition(position.x - getWidth() / 2f, position.y - getHeight() / 2f);
        setRotation(turn ? body.getAngle() * MathUtils.radiansToDegrees : 0f);
        draw(batch);
    }
}
