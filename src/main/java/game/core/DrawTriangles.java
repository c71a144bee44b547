/*
 * Builds vertex data for terrain drawn as two textured strips: a ground strip whose vertices
 * alternate between a fixed depth of -20 and the terrain height, and a top strip along the
 * surface. generate walks the terrain's smoothed points once to fill both segment lists and
 * flatten them into float arrays. update then slides the window forward, recycling the oldest
 * segments as new points appear and rebuilding the arrays only when something changed. Each vertex
 * is five floats: x, y, a constant 1, u and v, and createShader supplies a textured shader that
 * ignores vertex color.
 */
package game.core;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.GdxRuntimeException;
import app.physics.GroundTerrain;
import app.worlds.BaseWorld;

public class DrawTriangles {

    /**
     * Shared by every instance; generate resets it and adds one per segment pair it starts, so it
     * ends as the number of pairs begun in the last generate call.
     */
    private static int count=0;
    private final GroundTerrain terrain;
    /**
     * Null until generate runs, and replaced only when generate, or an update that appended
     * segments, rebuilds them.
     */
    private float[] groundVertices;
    private float[] topGroundVertices;

    private final float segmentLength;
    private final float heightScale;
    private final float topGap;

    private final Array<Segment> groundSegments;
    private final Array<Segment> topSegments;

    private final FloatArray buffer = new FloatArray();
    /**
     * offset feeds the top strip's u, growing by 0.1 per pair; phase decides by parity whether a
     * new ground vertex sits at the bottom or on the surface; stepCount decides the top strip's v
     * by parity.
     */
    private float offset;
    private int stepCount;
    private int phase;

    public DrawTriangles(GroundTerrain terrain, BaseWorld world) {
        this.terrain = terrain;
        this.groundSegments = new Array<>();
        this.topSegments = new Array<>();

        this.segmentLength = world.getGroundWidth();
        this.heightScale = world.getGroundHeight();
        this.topGap = world.getSurfaceHeight();
    }

    public static ShaderProgram createShader() {
        String vertexShader = "attribute vec4 a_position;    \n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "uniform mat4 u_projTrans;\n" +
                "varying vec4 v_color;" +
                "varying vec2 v_texCoords;" +
                "void main()                  \n" +
                "{                            \n" +
                "   v_color = vec4(1, 1, 1, 1); \n" +
                "   v_texCoords = a_texCoord0; \n" +
                "   gl_Position =  u_projTrans * a_position;  \n" +
                "}                            \n";
        String fragmentShader = "#ifdef GL_ES\n" +
                "precision mediump float;\n" +
                "#endif\n" +
                "varying vec4 v_color;\n" +
                "varying vec2 v_texCoords;\n" +
                "uniform sampler2D u_texture;\n" +
                "void main()                                  \n" +
                "{                                            \n" +
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" +
                "}";
        // Turns pedantic mode off for every ShaderProgram in the process, so setting a uniform or
        // attribute the shader lacks does not throw.
        ShaderProgram.pedantic = false;
        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        // A failed compile throws with the compiler log; a successful one only prints any
        // warnings.
        String log = shader.getLog();
        if (!shader.isCompiled())
            throw new GdxRuntimeException(log);
        if (log != null && log.length() != 0)
            System.out.println("Shader Log: " + log);
        return shader;
    }

    public static int getCount() {
        return count;
    }

    private void addSegment(Vector2[] vectors, int index) {
        // Moves the oldest pair from the front of both lists to the end, so list sizes never
        // change during updates.
        Segment newSegment = groundSegments.removeIndex(0);
        Segment newTopSegment = topSegments.removeIndex(0);

        newSegment.setX(vectors[index].x);
        newTopSegment.setX(newSegment.getX());

        // phase is not yet incremented here: when phase is even the ground vertex goes to -20 and
        // its top partner sits 0.8 below the surface; when odd, the ground vertex is on the
        // surface and the top vertex topGap above it.
        newSegment.setY(((phase + 1) % 2 == 1) ? -20 : vectors[index].y);

        newTopSegment.setY(((phase + 1) % 2 == 1) ? vectors[index].y - 0.8f : newSegment.getY() + topGap);

        newSegment.setScale(1);
        newTopSegment.setScale(1);

        float uValue = newSegment.getX() / segmentLength;
        // Wraps large u values back by 250, e.g. an x of 260 segment lengths gives u 10.
        newSegment.setU(uValue > 250 ? uValue - 250 : uValue);
        newTopSegment.setU(offset);

        newSegment.setV(newSegment.getY() / heightScale);

        // Top v alternates 0 and 1 with stepCount parity, so consecutive top vertices span the
        // texture vertically.
        newTopSegment.setV(stepCount % 2 == 0 ? 0 : 1);

        groundSegments.add(newSegment);
        topSegments.add(newTopSegment);

        phase++;
        offset += 0.1f;
        stepCount++;
    }

    private void flattenSegments() {
        // generate must have run: peek on an empty list throws, and vectors needs an entry at
        // every index up to groundSegments.size - 1.
        Vector2[] vectors = terrain.getSmoothPoints();
        boolean hasNewSegments = false;

        float lastX = vectors[vectors.length - 1].x;
        float lastSegmentX = groundSegments.peek().getX();

        if (lastX >= lastSegmentX) {
            // Compares the last seven list positions with the points at the same indices and
            // appends any point whose x differs. Each addSegment shifts the list left by one, so
            // later comparisons in this loop see shifted segments. The loop variable shadows the
            // offset field, which addSegment still advances.
            int startIndex = groundSegments.size - 7;
            for (int offset = 7; offset > 0; offset--) {
                int currentIndex = startIndex + (7 - offset);
                if (vectors[currentIndex].x != groundSegments.get(startIndex + (7 - offset)).getX()) {
                    addSegment(vectors, currentIndex);
                    hasNewSegments = true;
                }
            }
        }

        // Rebuilds both arrays only after an append, skipping segments whose x is exactly 0;
        // otherwise the previous arrays stay in use.
        if (hasNewSegments) {
            buffer.clear();
            for (int i = 0; i < groundSegments.size; i++) {
                if (groundSegments.get(i).getX() != 0) buffer.addAll(groundSegments.get(i).getVertices());
            }
            groundVertices = buffer.toArray();

            buffer.clear();
            for (int i = 0; i < topSegments.size; i++) {
                if (topSegments.get(i).getX() != 0) buffer.addAll(topSegments.get(i).getVertices());
            }
            topGroundVertices = buffer.toArray();
        }
    }

    public void generate() {
        Vector2[] vectors = terrain.getSmoothPoints();

        // stepCount is not reset here, so the top strip's v parity carries over between generate
        // calls.
        if (count > 0) count = 0;
        offset = 0;
        phase = 0;

        Segment segmentA = new Segment();
        Segment segmentB = new Segment();
        int drawIndex = 0;

        // Five sub-steps build one pair: 100 points give 497 steps, 99 complete pairs, and two
        // leftover steps that fill a pair that is never added.
        int totalSteps = (int) (vectors.length * 4.97);
        int subStep = 1;

        // drawIndex grows by four per five steps, so at sub-step 1 of pair k, i - drawIndex equals
        // k; pair 2 starts at i = 10 with drawIndex 8. Sub-step 2 then reads points k + 1 and k.
        for (int i = 0; i < totalSteps; i++) {
            phase++;
            switch (subStep) {
                case 1:
                    segmentA.setX(vectors[i - drawIndex].x);
                    segmentB.setX(segmentA.getX());
                    subStep++;
                    count++;
                    break;
                case 2:
                    // phase is 5k + 2 here, so even pairs put the ground vertex at -20 and odd
                    // pairs on the terrain, giving the alternating bottom and surface vertices of
                    // the strip.
                    segmentA.setY(((phase + 1) % 2 == 1) ? -20 : vectors[i - drawIndex].y);
                    segmentB.setY(((phase + 1) % 2 == 1) ? vectors[i - drawIndex - 1].y - 0.8f : segmentA.getY() + topGap);
                    subStep++;
                    drawIndex++;
                    break;
                case 3:
                    segmentA.setScale(1);
                    segmentB.setScale(1);
                    drawIndex++;
                    subStep++;
                    break;
                case 4:
                    offset += 0.1f;
                    segmentA.setU(segmentA.getX() / segmentLength);
                    segmentB.setU(offset);
                    drawIndex++;
                    subStep++;
                    break;
                case 5:
                    segmentA.setV(segmentA.getY() / heightScale);
                    // phase is 5k + 5 here, so odd pairs get top v 0 and even pairs v 1.
                    if ((phase + 1) % 2 == 1) {
                        segmentB.setV(0);
                    } else {
                        segmentB.setV(1);
                    }
                    drawIndex++;
                    subStep++;
                    stepCount++;
                    break;
            }

            // five sub-steps complete one pair of segments
            if (subStep == 6) {
                subStep = 1;
                groundSegments.add(segmentA);
                topSegments.add(segmentB);
                segmentA = new Segment();
                segmentB = new Segment();
            }
        }

        buffer.clear();
        // pop drops the last pair's ground segment and the loop then stops one short of the end,
        // while the top loop only stops one short; with 99 pairs this emits 97 ground and 98 top
        // vertices.
        groundSegments.pop();
        for (int i = 0; i < groundSegments.size - 1; i++) {
            buffer.addAll(groundSegments.get(i).getVertices());
        }
        groundVertices = buffer.toArray();

        buffer.clear();
        for (int i = 0; i < topSegments.size - 1; i++) {
            buffer.addAll(topSegments.get(i).getVertices());
        }
        topGroundVertices = buffer.toArray();
    }


    /**
     * Returns null, with a console message, until generate has run.
     */
    public float[] getGroundVertices() {
        if (groundVertices != null) {
            return groundVertices;
        }
        System.out.println("NULL RETURNED - DrawTriangles - getGroundVertices");
        return null;
    }

    public float[] getTopGroundVertices() {
        if (topGroundVertices != null) {
            return topGroundVertices;
        }
        System.out.println("NULL RETURNED - DrawTriangles - getTopGroundVertices");
        return null;
    }


    /**
     * Call only after generate; flattenSegments relies on the lists it fills.
     */
    public void update() {
        flattenSegments();
    }
}
