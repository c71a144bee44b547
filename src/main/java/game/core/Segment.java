/*
 * Holds one strip vertex as x, y, scale, u and v and hands them out as a five-float array.
 */
package game.core;

public class Segment {

    private float x;
    private float y;
    private float scale;
    private float u;
    private float v;
    private final float[] vertices = new float[5];

    /**
     * Refills and returns one shared array, so each call overwrites what an earlier call returned;
     * callers must copy the values first, as FloatArray.addAll does.
     */
    public float[] getVertices() {
        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = scale;
        vertices[3] = u;
        vertices[4] = v;

        return vertices;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setU(float u) {
        this.u = u;
    }

    public void setV(float v) {
        this.v = v;
    }
}
