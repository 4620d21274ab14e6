/*
 * Checks LaunchActivity, the entry point the launcher opens, and how ReOnLineGame.init sets up
 * GLConfigure and AppConfig. The first test builds LaunchActivity with a token extra and inspects
 * what it started through Robolectric's shadow, because Robolectric records started activities
 * rather than running them. The second test builds the player with Host.open and reads the base
 * URL after init, with and without the debug flag.
 */
package com.gl.reonlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gl.reonlinegame.manager.StatisticsManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void handsTheTokenOnAndOpensThePlayer() {
        // Reset so the token read below can only have come from this launch.
        StatisticsManager.instance = null;
        Intent launch = new Intent().putExtra(AppConfig.GL_TOKEN_KEY, "abc");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();

        assertEquals("abc", StatisticsManager.getInstance().getToken());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        // Compares the whole flag set, so any extra flag also fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initTakesThePlayersApplicationAndTheDebugFlag() {
        Activity player = Host.open();
        // Cleared first so that no debug flag left by an earlier test is in effect when init()
        // runs.
        GLConfigure.setIsDebug(false);
        new ReOnLineGame().init();
        assertSame(player.getApplication(), GLConfigure.getApplication());
        assertEquals("https://api.example", AppConfig.getBaseUrl());
        // DEBUG_BASE_URL is a mutable static that StatisticsTest also repoints, so the expected
        // value is read from it rather than written out.
        new ReOnLineGame().init(true);
        assertEquals(AppConfig.DEBUG_BASE_URL, AppConfig.getBaseUrl());
    }
}
