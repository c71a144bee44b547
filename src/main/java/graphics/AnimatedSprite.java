package graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Draws the running frame of an animation at a body, at the size set with setSize.
 */
public class AnimatedSprite {
    private final AnimationController animation;
    private float width;
    private float height;

    public AnimatedSprite(AnimationController animation) {
        this.animation = animation;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The frame's lower-left corner goes to the body position plus the offset; flipX mirrors the
     * frame within the same box. The clock moves on by the frame time on every call.
     */
    public void drawAtBody(SpriteBatch batch, Body body, float offsetX, float offsetY, boolean flipX) {
        TextureRegion frame = animation.nextFrame(Gdx.graphics.getDeltaTime());
        Vector2 position = body.getPosition();
        float x = position.x + offsetX;
        float y = position.y + offsetY;
        if (flipX) {
            batch.draw(frame, x + width, y, -width, height);
        } else {
            batch.draw(frame, x, y, width, height);
        }
    }
}
