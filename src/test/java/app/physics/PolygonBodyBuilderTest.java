/*
 * Feeds parsePoints two polygon elements and reads the private pointLists field by reflection to
 * check the numbers. Each element becomes one float array, in order. Tabs, line ends and doubled
 * spaces are skipped, while minus signs and every digit, such as those in 1000, are kept.
 */
package app.physics;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.lang.reflect.Field;

/** The vehicles' polygon point lists, as parsePoints reads them. */
public class PolygonBodyBuilderTest {

    /**
     * The cast is unchecked because reflection hands the field back as Object.
     */
    @SuppressWarnings("unchecked")
    private static Array<float[]> parse(String xmlData) throws ReflectiveOperationException {
        PolygonBodyBuilder builder = new PolygonBodyBuilder();
        builder.parsePoints(xmlData);
        Field pointLists = PolygonBodyBuilder.class.getDeclaredField("pointLists");
        pointLists.setAccessible(true);
        return (Array<float[]>) pointLists.get(builder);
    }

    @Test
    public void everyDigitStaysAndRunsOfWhitespaceAreSkipped() throws ReflectiveOperationException {
        Array<float[]> lists = parse("\t<polygon>1000.0000, 2.5000, 3.0000, 40.0000</polygon>\r\n"
                + "\t<polygon>-5.0000,  6.0000, 7.0000, 8.0000</polygon>");
        assertArrayEquals(new float[]{1000f, 2.5f, 3f, 40f}, lists.get(0), 0f);
        assertArrayEquals(new float[]{-5f, 6f, 7f, 8f}, lists.get(1), 0f);
    }
}
