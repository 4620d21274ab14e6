/*
 * Sets up the Robolectric device that the tests and UnityHostExample share. open resets static
 * singletons and starts the player activity, await pumps the main looper until a condition holds,
 * and installPlayStore registers the Play Store package and binds its referrer service. Answers
 * implements every callback interface the plug-in calls back through and turns each call into a
 * short string in one list, so a test can compare the whole sequence with a single assertEquals.
 */
package com.gl.reonlinegame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.gl.reonlinegame.PictureSelector.PictureCallback;
import com.gl.reonlinegame.installreferrer.InstallReferrerCallback;
import com.gl.reonlinegame.login.GlLoginCallback;
import com.gl.reonlinegame.manager.StatisticsManager;
import com.gl.reonlinegame.utils.ConnectivityUtils;
import com.gl.reonlinegame.utils.NetworkCallback;
import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.PlayInstallReferrerService;
import unnamed.ApiClient;
import unnamed.Prefs;

/**
 * Plays the Unity host for the tests and the example: opens the player activity on a fresh
 * device, and installs the stand-ins that Android's other apps would be.
 */
public class Host {
    /** The game's script: records each answer. */
    public static class Answers extends ArrayList<String> implements GlLoginCallback, InstallReferrerCallback,
            PictureCallback, InterstitialAdCallBack, NetworkCallback {
        /**
         * Login success and referrer success share the name onSuccess but take different
         * arguments: two strings here for a login, one string below for a referrer. Only the id is
         * kept; the token is dropped.
         */
        @Override
        public void onSuccess(String id, String token) {
            add("login " + id);
        }

        @Override
        public void onFail(String message) {
            add("login failed");
        }

        @Override
        public void onSuccess(String referrer) {
            add(referrer);
        }

        /**
         * Referrer failure carries an int response code, recorded as "code " plus the number, e.g.
         * "code 2". Login failure above drops its message.
         */
        @Override
        public void onFail(int responseCode) {
            add("code " + responseCode);
        }

        @Override
        public void onResult(String path) {
            add(path);
        }

        @Override
        public void onCancel() {
            add("cancel");
        }

        @Override
        public void interstitialAdShowComplete() {
            add("complete");
        }

        /**
         * The error text is dropped, so tests see only that an error happened, not which network
         * raised it.
         */
        @Override
        public void interstitialAdShowError(String error) {
            add("error");
        }

        @Override
        public void openVpn() {
            add("openVpn");
        }
    }

    public static Activity open() {
        // Nulls these static fields so that values built by an earlier test in the same JVM don't
        // carry into this one. This is done before the activity is built.
        Prefs.prefs = null;
        ApiClient.instance = null;
        ConnectivityUtils.connectivityManager = null;
        StatisticsManager.instance = null;
        // setup takes the activity through create, start and resume. UnityPlayerActivity's
        // onCreate stores itself in UnityPlayer.currentActivity, and that is the value returned.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return UnityPlayer.currentActivity;
    }

    /** Runs the main thread until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the ten seconds. The condition is checked before each round, so
        // one that already holds returns at once without idling. idle runs every task queued on
        // the main looper, and the sleep lets other threads, such as a CashServer's HTTP handler,
        // make progress.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still doesn't hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Installs Google Play with its install-referrer service stand-in answering the referrer. */
    public static void installPlayStore(String referrer) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo play = new PackageInfo();
        play.packageName = PlayInstallReferrerService.PACKAGE;
        play.setLongVersionCode(PlayInstallReferrerService.VERSION_CODE);
        packageManager.installPackage(play);
        ComponentName service = new ComponentName(PlayInstallReferrerService.PACKAGE, PlayInstallReferrerService.SERVICE);
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service, new IntentFilter(PlayInstallReferrerService.ACTION));
        // After this, bindService with an intent carrying the referrer action and this component
        // connects to a PlayInstallReferrerService that answers the given referrer.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayInstallReferrerService.ACTION).setComponent(service), service,
                new PlayInstallReferrerService(referrer));
    }
}
