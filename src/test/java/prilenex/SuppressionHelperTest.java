/*
 * Checks that SuppressionHelper attaches one throwable to another's suppressed list, and how it
 * fails on self-suppression and on a null target.
 */
package prilenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;

public class SuppressionHelperTest {

    @Test
    public void addSuppressedExceptionAttachesTheExceptionToTheCause() throws Exception {
        SuppressionHelper helper = new SuppressionHelper();
        Throwable cause = new RuntimeException("cause");
        Throwable extra = new IllegalStateException("extra");

        helper.addSuppressedException(cause, extra);
        assertArrayEquals(new Throwable[] { extra }, cause.getSuppressed());

        // Suppressing a throwable into itself arrives as an InvocationTargetException wrapping
        // Throwable's own IllegalArgumentException, so the helper calls addSuppressed
        // reflectively.
        InvocationTargetException self = assertThrows(InvocationTargetException.class,
                () -> helper.addSuppressedException(cause, cause));
        assertTrue(self.getCause() instanceof IllegalArgumentException);
        // A null target throws NullPointerException directly, without wrapping.
        assertThrows(NullPointerException.class, () -> helper.addSuppressedException(null, extra));
    }
}
