/*
 * Checks that AdLoader.load reports to its AdLoadCallback. With no flags stored, the callback runs
 * on the calling thread before load returns. Once the h and v8 flags are set in the ads_flags
 * preferences, the callback runs on another thread. Recorder keeps the loader and thread of its
 * single callback and counts a latch down, so the second case can wait for it.
 */
package ads;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private static class Recorder extends AdLoadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        AdLoader loaded;
        Thread thread;

        @Override
        public void onLoaded(AdLoader loader) {
            loaded = loader;
            thread = Thread.currentThread();
            done.countDown();
        }
    }

    @Test
    public void loadDeliversToItsCallbackHereOrOnTheExecutorWhenBothFlagsAreOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder here = new Recorder();
        AdLoader.load(context, new AdFormat(), new AdRequest(new Bundle()), here);
        // This is checked straight after load returns, with no wait, so the first delivery has to
        // happen inside the call.
        assertSame(Thread.currentThread(), here.thread);
        assertNotNull(here.loaded.getRequestId());

        context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE).edit()
                .putBoolean("h", true).putBoolean("v8", true).commit();
        Recorder background = new Recorder();
        AdLoader.load(context, new AdFormat(), null, background);
        // Waits up to five seconds for the callback; if the latch is still open by then, the
        // assertion fails.
        assertTrue(background.done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), background.thread);
        // Each load has to get its own request id.
        assertNotEquals(here.loaded.getRequestId(), background.loaded.getRequestId());
    }
}
