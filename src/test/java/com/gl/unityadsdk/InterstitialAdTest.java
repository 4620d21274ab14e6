/*
 * Checks SingletonGLInterADHelper's load, show and destroy against the InterstitialAd class in the
 * stubs package, recording every answer in Host.Answers. InterstitialAd posts load answers and ad
 * closes to the main looper but fails a show on an unloaded ad at once. A test therefore idles the
 * looper after each load and before reading a close.
 */
package com.gl.unityadsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gl.reonlinegame.Host;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper.SingletonGLInterADHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final SingletonGLInterADHelper ads = new SingletonGLInterADHelper();
    private final Host.Answers answers = new Host.Answers();
    private Activity player;

    @Before
    public void openPlayer() {
        player = Host.open();
        for (String helper : new String[]{"admob", "facebook", "ironSource", "unity", "pangle"}) {
            // The helper keeps one static field per network. They are nulled by reflection so that
            // ads loaded in an earlier test can't be shown in this one.
            ReflectionHelpers.setStaticField(SingletonGLInterADHelper.class, helper + "InterAdHelper", null);
        }
        ads.setInterstitialCallBack(answers);
    }

    @Test
    public void loadedAdShowsAndCompletesAndNothingReadyOrDestroyedIsAnError() throws Exception {
        // The ad unit is empty, so the load fails, and the show right after is expected to give
        // the first error.
        ads.loadInterPageAdSubHelper(player, 1, "");
        shadowOf(getMainLooper()).idle();
        ads.showInterPageAD(player);
        ads.loadInterPageAdSubHelper(player, 0, "admob-unit");
        shadowOf(getMainLooper()).idle();
        ads.showInterPageAD(player);
        shadowOf(getMainLooper()).idle();
        ads.loadInterPageAdSubHelper(player, 0, "admob-unit");
        shadowOf(getMainLooper()).idle();
        // destroy clears loaded, so this show fails synchronously without needing an idle, giving
        // the last error.
        ads.destroy();
        ads.showInterPageAD(player);
        assertEquals(List.of("error", "complete", "error"), answers);
    }

    @Test
    public void repeatedShowsPickOnlyReadyNetworks() throws Exception {
        ads.loadInterPageAdSubHelper(player, 5, "mediation-unit");
        shadowOf(getMainLooper()).idle();
        // Four shows in a row without idling. The test expects the first to fail and the other
        // three to complete, with their closes arriving only once await idles the looper.
        for (int show = 0; show < 4; show++) {
            ads.showInterPageAD(player);
        }
        Host.await(() -> answers.size() == 4);
        assertEquals(List.of("error", "complete", "complete", "complete"), answers);
    }
}
