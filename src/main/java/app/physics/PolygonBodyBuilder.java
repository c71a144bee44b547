package app.physics;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import vehicle.Vehicle;

/**
 * The type Polygon body builder.
 * <p>
 * Parses point lists of polygons (written as <polygn> elements separated by '/')
 * and builds one fixture per polygon on a body.
 */
public class PolygonBodyBuilder {
    /**
     * The Polygons.
     */
    private Array<Polygon> polygons = new Array<Polygon>();
    /**
     * The Point lists.
     */
    private Array<float[]> pointLists;

    /**
     * Parse xml data points.
     *
     * @param xmlData the xml data
     */
    public void parsePoints(String xmlData) {
        // Each parse replaces all earlier point lists.
        if (pointLists != null) {
            pointLists.clear();
        } else {
            pointLists = new Array<float[]>();
        }

        // The bracket is a character class. Every '<', 'p', 'o', 'l', 'y', 'g', 'n', '>', tab and
        // comma is removed on its own, wherever it occurs.
        xmlData = xmlData.replaceAll("[<polygn>\t,]", "");
        // Drops the padding zeros after a number's first decimal: 17.0000 becomes 17.0.
        xmlData = xmlData.replaceAll("(\\.\\d)000\\b", "$1");
        xmlData = xmlData.replaceAll("[\\s]", "\n");

        String xmlSplit[] = xmlData.split("[/]");

        for (int i = 0; i < xmlSplit.length; i++) {
            String[] lineSplit = xmlSplit[i].split("[\n]");
            int numX = lineSplit.length;

            // A list gets one slot fewer for each empty line, such as the one the '/' split leaves
            // before the first number of each list after the first.
            for (String line : lineSplit) {
                if (line.isEmpty()) {
                    numX -= 1;
                }
            }

            float[] points = new float[numX];

            int zeroLines = 0;
            for (int j = 0; j < lineSplit.length; j++) {
                // Empty lines are skipped by advancing j, and later values shift down. For
                // example, lines "", "", "1", "2" fill points {1, 2}.
                while (lineSplit[j].isEmpty()) {
                    zeroLines = zeroLines + 1;
                    j++;
                }

                points[j - zeroLines] = Float.parseFloat(lineSplit[j]);
            }

            pointLists.add(points);
        }
    }

    /**
     * Create fixtures.
     *
     * @param body    the body
     * @param vehicle the vehicle
     */
    void createFixtures(Body body, Vehicle vehicle) {
        float partsCount = 0;
        for (int i = 0; i < pointLists.size; i++) {
            Polygon polygon = new Polygon(pointLists.get(i));
            polygons.add(polygon);
            partsCount = partsCount + 1;
        }

        for (int i = 0; i < polygons.size; i++) {

            polygons.get(i).setScale(vehicle.getScaleX(), vehicle.getScaleY());

            PolygonShape polygonShape = new PolygonShape();
            polygonShape.set(polygons.get(i).getTransformedVertices());

            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = polygonShape;
            // The vehicle density is split evenly over the parts: 4 polygons at density 2 give 0.5
            // each.
            fixtureDef.density = 1f / partsCount * vehicle.getDensity();
            fixtureDef.filter.categoryBits = 0x0001;
            fixtureDef.filter.maskBits = 0x0002 | 0x0004;

            body.createFixture(fixtureDef);

            // Fixture i matches polygon i only because the body starts with no fixtures.
            if (i == 1 || i == 2) {
                Vector2 vector2 = new Vector2();
                polygonShape.getVertex(i, vector2);

                Fixture fixture = body.getFixtureList().get(i);
                fixture.setUserData(vector2);
            }

            polygonShape.dispose();
        }

        // Cleared so the next call rebuilds the polygons from pointLists instead of adding to
        // them.
        polygons.clear();
    }
}
