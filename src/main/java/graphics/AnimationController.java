package graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Plays one animation: each call moves its clock on and gives the frame for that time, in the
 * animation's own play mode.
 */
public class AnimationController {
    private final Animation<TextureRegion> animation;
    private float stateTime;

    @SuppressWarnings("unchecked")
    public AnimationController(Animation animation) {
        this.animation = animation;
    }

    TextureRegion nextFrame(float delta) {
        stateTime += delta;
        return animation.getKeyFrame(stateTime);
    }
}
