/*
 * Robolectric tests that build SplashActivity, advance the main looper's fake clock and read which
 * activity it started through its shadow. The first two go through nextScreen, and the token test
 * sets Commons' token before the activity is built so it is already stored at start-up. The third
 * leaves the screen early and checks that nothing starts later.
 */
package com.seltarix.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.regist.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher waits 2 s, then opens the main screen if a token is stored, else login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutTokenOpensLoginAfterTwoSeconds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is 100 ms short of the delay, so nothing may be started yet; nextScreen then
        // idles 2000 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void withTokenOpensMain() {
        Commons.setAppToken("token-1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void leavingBeforeTwoSecondsOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // This brings the clock to 2500 ms, past the delay, so a start that the back press and
        // teardown did not cancel would be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    /**
     * getNextStartedActivity removes the intent it returns, unlike peek; if nothing was started
     * the null intent fails here with a NullPointerException.
     */
    private static String nextScreen(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }
}
