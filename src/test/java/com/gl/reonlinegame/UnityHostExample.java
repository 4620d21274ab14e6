/*
 * Runs the whole plug-in once against a Robolectric device and prints each answer instead of
 * asserting. Setup comes first because later calls depend on it: the CashServer and DEBUG_BASE_URL
 * for the three reports, the Play Store for the referrer, and a PNG in Pictures for the gallery.
 * Unlike the tests, it doesn't call Host.open, so static state is not reset. It builds both
 * activities itself, collects every answer in one Host.Answers, and prints that list at the end.
 */
package com.gl.reonlinegame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.gl.authdevice.AuthDeviceTools;
import com.gl.reonlinegame.PictureSelector.PictureSelectorHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper.SingletonGLInterADHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.CashServer;
import unnamed.AppConfig;

/**
 * The start: does Unity's part and no more. The launcher app opens LaunchActivity with a token,
 * which opens the Unity player; then the game's scripts call the plug-in and this prints what each
 * call gives back. Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Test
    public void run() throws Exception {
        CashServer cashServer = new CashServer(AppConfig.buildSecret());
        AppConfig.DEBUG_BASE_URL = cashServer.url();
        Host.installPlayStore("utm_source=example");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "screenshot.png").toPath(), new byte[]{1});

        // Robolectric records the activity that LaunchActivity starts but doesn't launch it, so
        // the player is built by hand on the next line.
        Robolectric.buildActivity(LaunchActivity.class, new Intent().putExtra(AppConfig.GL_TOKEN_KEY, "abc")).setup();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Activity player = UnityPlayer.currentActivity;
        print("player: " + player.getClass().getSimpleName());

        Host.Answers script = new Host.Answers();
        ReOnLineGame game = new ReOnLineGame();
        game.init(true);
        game.initStatistics("k1");
        game.updateLevel(7);
        game.updateLuckWheel();
        game.watchAdVideo();
        // Waits for the three reports (level, lucky wheel, ad video) to be accepted. Later calls
        // here mostly idle the main looper once, because their answers are posted there.
        Host.await(() -> cashServer.bodies.size() == 3);
        print("cash server accepted " + cashServer.bodies.size() + " signed reports");
        print("getToken: " + game.getToken() + ", getHasToken: " + game.getHasToken());
        print("getCheatDetectorStatus: " + game.getCheatDetectorStatus());
        print("isOpenVpn: " + game.isOpenVpn());
        game.registerNetworkCallback(script);
        game.loginFacebook(script);
        // Each login is awaited until its fragment is gone, so the Google login doesn't start
        // while Facebook's is still showing.
        Host.await(() -> player.getFragmentManager().findFragmentByTag("login") == null);
        game.loginGoogle("some-client-id", script);
        Host.await(() -> player.getFragmentManager().findFragmentByTag("login") == null);
        game.initInstallReferrer(script);
        // A single idle, not an await: the example doesn't require the referrer's answer to have
        // arrived before moving on.
        shadowOf(getMainLooper()).idle();

        PictureSelectorHelper picker = new PictureSelectorHelper();
        picker.setCallback(script);
        picker.openGallery();
        shadowOf(getMainLooper()).idle();

        SingletonGLInterADHelper ads = new SingletonGLInterADHelper();
        ads.setInterstitialCallBack(script);
        // Uses a non-empty ad unit. The idle lets the posted load answer run before show; in
        // InterstitialAd, a show on an ad whose load answer hasn't run fails.
        ads.loadInterPageAdSubHelper(player, 0, "admob-unit");
        shadowOf(getMainLooper()).idle();
        ads.showInterPageAD(player);
        // Runs the posted close, which reaches the script as "complete".
        shadowOf(getMainLooper()).idle();
        ads.destroy();

        AuthDeviceTools tools = new AuthDeviceTools();
        print("setupAdParams: " + AuthDeviceTools.setupAdParams(player));
        tools.copyStr(player, "invite-code");
        tools.shareStr(player, "come play", "Share with");
        tools.openGooglePlay(player);
        print("shared, copied, store page asked");
        // Answers is an ArrayList, so this prints every recorded answer in order.
        print("the game's callbacks got: " + script);
        cashServer.stop();
    }
}
