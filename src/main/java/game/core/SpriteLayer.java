/*
 * Background layer that draws one texture region at a fixed size, with optional padding on each
 * side that widens the tile spacing when the layer repeats.
 */
package game.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class SpriteLayer extends BackgroundLayer{
    private TextureRegion region;

    private float left = 0.0f;
    private float right = 0.0f;
    private float bottom = 0.0f;
    private float top = 0.0f;
    private float width;
    private float height;

    /**
     * setParallax copies the given vector's values, so later changes to the caller's vector do not
     * affect this layer.
     */
    public SpriteLayer(TextureRegion r, float width, float height, Vector2 parallax) {
        this.region = r;
        this.setWidth(width);
        this.setHeight(height);
        super.setParallax(parallax);
    }

    private void setHeight(float height) {
        this.height = height;
    }

    private void setWidth(float width) {
        this.width = width;
    }

    @Override
    public void draw(Batch batch, float x, float y) {
        // Padding offsets the image inside its tile by left and bottom; right and top only add
        // empty space after it.
        batch.draw(region, x + left, y + bottom, this.getWidth(), this.getHeight());
    }

    @Override
    public float getTileHeight() {
        return this.getTop() + this.getHeight() + this.getBottom();

    }

    @Override
    public float getTileWidth() {
        // Tile width includes padding: width 100 with left 10 and right 20 gives 130, so repeated
        // images sit 30 apart.
        return this.getLeft() + this.getWidth() + this.getRight();
    }

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public void setBottom(float b) {
        this.bottom = b;
    }

    public void setLeft(float l) {
        this.left = l;
    }

    public void setRight(float r) {
        this.right = r;
    }

    public void setTop(float t) {
        this.top = t;
    }
}
