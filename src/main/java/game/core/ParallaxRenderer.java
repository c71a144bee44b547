/*
 * Draws a stack of background layers with parallax by temporarily moving the camera for each layer
 * and tiling its image across the visible area. render saves the camera's matrix, position and
 * zoom, then for every layer scales the saved position by the layer's parallax factor, updates the
 * camera and batch projection, and steps tile by tile through a range around the view, drawing
 * only tiles that overlap it. Afterward the saved camera state is restored and the batch
 * projection reset. Layers are drawn in list order, so earlier layers end up beneath later ones.
 */
package game.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ParallaxRenderer {
    /**
     * Public and mutable; render reads it on every call, so layers added later are drawn from the
     * next render on.
     */
    public Array<BackgroundLayer> layers;
    private Vector3 savedPosition;
    private Matrix4 savedMatrix;
    private Vector2 scratchVector;
    private float savedZoom;

    public ParallaxRenderer(BackgroundLayer... layers) {
        init();
        this.layers.addAll(layers);
    }

    private void init() {
        this.layers = new Array<>();
        this.savedPosition = new Vector3();
        this.savedMatrix = new Matrix4();
        this.scratchVector = new Vector2();
    }

    public void addLayers(BackgroundLayer... layers) {
        this.layers.addAll(layers);
    }

    public void render(OrthographicCamera camera, Batch batch) {
        float startX;
        float startY;

        savedMatrix.set(camera.combined);
        savedPosition.set(camera.position);
        savedZoom = camera.zoom;

        for (int index = 0; index < layers.size; index++) {
            BackgroundLayer currentLayer = layers.get(index);

            scratchVector.set(savedPosition.x, savedPosition.y);
            // Reuses scratchVector instead of allocating per layer; the layer's parallax must be
            // non-null for scl. A factor of 0.5 makes the layer follow half the camera's movement.
            camera.position.set(scratchVector.scl(currentLayer.getParallax()), savedPosition.z);
            camera.update();
            batch.setProjectionMatrix(camera.combined);

            // Repeating layers start at a multiple of tile width about one scaled viewport left of
            // the camera: camera x 1500, viewport 800, zoom 1, tile 300 gives (int)(700 / 300) *
            // 300 = 600. Single layers start at 0.
            float initialX = (currentLayer.getRepeatX().equals(BackgroundLayer.RepeatMode.single)) ? 0.0f : (int)((camera.position.x - 1.0f * camera.viewportWidth * camera.zoom) / currentLayer.getTileWidth()) * currentLayer.getTileWidth();
            // Shifts the start left by the fractional part of (1 - parallax) times viewport width;
            // with parallax 0.5 and viewport 800, the 600 above becomes 200.
            startX = initialX - Math.abs((1.0f - currentLayer.getParallax().x) % 1.0f) * 1.0f * camera.viewportWidth;

            do {
                float initialY = (currentLayer.getRepeatY().equals(BackgroundLayer.RepeatMode.single)) ? 0.0f : (int)((camera.position.y - 1.0f * camera.viewportHeight * camera.zoom) / currentLayer.getTileHeight()) * currentLayer.getTileHeight();
                startY = initialY - Math.abs((1.0f - currentLayer.getParallax().y) % 1.0f) * 1.0f * camera.viewportHeight;

                do {
                    // draw only tiles that overlap the visible area
                    if (!(camera.position.x - 1.0f * camera.zoom * camera.viewportWidth > startX + currentLayer.getTileWidth())
                            && !(camera.position.x + 1.0f * camera.viewportWidth * camera.zoom < startX)
                            && !(camera.position.y - 1.0f * camera.viewportHeight * camera.zoom > startY + currentLayer.getTileHeight())
                            && !(camera.position.y + 1.0f * camera.viewportHeight * camera.zoom < startY)) {
                        currentLayer.draw(batch, startX, startY);
                    }
                    startY += currentLayer.getTileHeight();
                } while (!currentLayer.getRepeatY().equals(BackgroundLayer.RepeatMode.single)
                        && startY < camera.position.y + camera.viewportHeight * camera.zoom * 1.0f);

                // Both loops are do-while, so a single-mode axis gets exactly one tile attempt,
                // while a repeating one continues until the start passes the far edge of the
                // scaled view.
                startX += currentLayer.getTileWidth();
            } while (!currentLayer.getRepeatX().equals(BackgroundLayer.RepeatMode.single)
                    && startX < camera.position.x + camera.viewportWidth * camera.zoom * 1.0f);
        }

        // Restoring position and zoom and then calling update recomputes combined, so drawing
        // after render uses the unshifted camera again.
        camera.combined.set(savedMatrix);
        camera.position.set(savedPosition);
        camera.zoom = savedZoom;

        camera.update();
        batch.setProjectionMatrix(camera.combined);
    }
}
