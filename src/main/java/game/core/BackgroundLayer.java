/*
 * Base type for one tiled background layer: subclasses draw a tile at a given position and report
 * its tile size, while this class holds the per-axis repeat mode and parallax factor that
 * ParallaxRenderer reads to place and repeat tiles.
 */
package game.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public abstract class BackgroundLayer {
    public enum RepeatMode {
        repeat, single
    }

    protected RepeatMode repeatX = RepeatMode.repeat;
    protected RepeatMode repeatY = RepeatMode.single;

    /**
     * Stays null until setParallax runs, and the renderer scales the camera position by it, so
     * every layer needs it set before rendering.
     */
    protected Vector2 parallax;

    public abstract void draw(Batch batch, float x, float y);

    public abstract float getTileWidth();

    public abstract float getTileHeight();

    public Vector2 getParallax() {
        return this.parallax;
    }

    public RepeatMode getRepeatX () {
        return this.repeatX;
    }

    public RepeatMode getRepeatY() {
        return this.repeatY;
    }

    public void setParallax(Vector2 vec) {
        // The layer keeps its own vector and copies the values in, so later changes to the
        // caller's vector do not reach the layer.
        if(parallax == null) {
            this.parallax = new Vector2();
        }
        this.parallax.set(vec);
    }

    public void setRepeatX(RepeatMode repeat) {
        this.repeatX = repeat;
    }

    public void setRepeatY(RepeatMode repeat) {
        this.repeatY = repeat;
    }
}
