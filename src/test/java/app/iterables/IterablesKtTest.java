/*
 * Checks that sequenceAsIterable asks its IteratorSource for a fresh iterator on each pass, so two
 * passes see the list twice. A null source throws NullPointerException.
 */
package app.iterables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IterablesKtTest {

    @Test
    public void sequenceAsIterableAsksTheSourceOnEveryPass() {
        List<String> items = Arrays.asList("a", "b");
        Iterable<?> iterable = IterablesKt.sequenceAsIterable((IteratorSource<String>) items::iterator);
        List<Object> seen = new ArrayList<>();
        iterable.forEach(seen::add);
        iterable.forEach(seen::add);

        assertEquals(Arrays.asList("a", "b", "a", "b"), seen);
        assertThrows(NullPointerException.class, () -> IterablesKt.sequenceAsIterable(null));
    }
}
