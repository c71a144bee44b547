/*
 * Checks, under Robolectric, the services the launcher activity wires up before the game renders:
 * the rewarded ad's load, show and reload cycle, the player name from sign-in, the share chooser
 * and the billing connection. Each test builds its own activity through startServices.
 * LocalAccount and RewardedVideo keep settings that tests change, so the @After method puts them
 * back to signed out, with ads filling.
 */
package com.emperor.bilal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.services.AdManager;
import app.services.BillingManager;
import games.LocalAccount;
import rewarded.RewardedVideo;

/** The phone start's service wiring (everything before libGDX's GL starts). */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherServicesTest {

    @After
    public void restoreStandIns() {
        LocalAccount.signOut();
        RewardedVideo.setNoFill(false);
    }

    private static AndroidLauncher startServices() {
        // get() returns the activity without driving its lifecycle, so onCreate has not run and
        // only the service wiring in startServices is exercised.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        launcher.startServices();
        // Idling runs the main looper's queued tasks, so the callbacks that startServices posts
        // have finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void rewardedAdLoadsShowsEarnsRewardAndReloadsWhenDismissed() {
        AdManager ads = startServices().adManager;
        assertTrue(ads.isAdLoaded());

        ads.showRewardedAd();
        assertEquals("SUCCESS", ads.getRewardState());
        // Showing uses up the loaded ad, and the reload only completes once the main looper is
        // idled again.
        assertFalse(ads.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isAdLoaded());
    }

    @Test
    public void showWithNoAdLoadedFails() {
        RewardedVideo.setNoFill(true);
        AdManager ads = startServices().adManager;
        assertFalse(ads.isAdLoaded());

        ads.showRewardedAd();
        assertEquals("FAILED", ads.getRewardState());
    }

    @Test
    public void playerNameIsPlaceholderUntilSignedInThenCutTo22Characters() {
        assertEquals("Not Signed In", startServices().gameSignIn.getPlayerName());

        // The 25-character name is cut to its first 22 characters, dropping the trailing "ame".
        LocalAccount.signIn("A rather long player name");
        assertEquals("A rather long player n", startServices().gameSignIn.getPlayerName());
    }

    @Test
    public void whenTheSilentCheckFailsTheSignInScreenSignsThePlayerIn() {
        // With this setting the silent check fails and the interactive sign-in succeeds under the
        // given name.
        LocalAccount.signInOnPrompt("Prompted player");
        assertEquals("Prompted player", startServices().gameSignIn.getPlayerName());
    }

    @Test
    public void shareReachesTheSharePrompt() {
        AndroidLauncher launcher = startServices();
        launcher.gameSignIn.shareGame();

        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is on the intent that the chooser wraps, not on the chooser itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void billingSetupFinishes() throws Exception {
        BillingManager billing = startServices().billingManager;
        // The field is private, so reflection reads it, and renaming it in BillingManager makes
        // getDeclaredField throw.
        Field connected = BillingManager.class.getDeclaredField("connected");
        connected.setAccessible(true);
        assertTrue(connected.getBoolean(billing));
    }
}
