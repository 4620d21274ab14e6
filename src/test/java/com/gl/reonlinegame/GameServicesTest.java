package com.gl.reonlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.gl.reonlinegame.PictureSelector.PictureCallback;
import com.gl.reonlinegame.PictureSelector.PictureSelectorHelper;
import com.gl.reonlinegame.installreferrer.InstallReferrerCallback;
import com.gl.reonlinegame.login.GlLoginCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    private final ReOnLineGame game = new ReOnLineGame();
    private final List<String> answers = new ArrayList<>();
    private Activity player;

    @Before
    public void openPlayer() {
        player = Host.open();
        game.init();
    }

    private GlLoginCallback login(String name) {
        return new GlLoginCallback() {
            @Override
            public void onSuccess(String id, String token) {
                answers.add(name + " ok " + id);
            }

            @Override
            public void onFail(String message) {
                answers.add(name + " fail");
            }
        };
    }

    @Test
    public void loginsAnswerOnceAndLeaveNoFragment() throws Exception {
        game.loginFacebook(login("facebook"));
        player.getFragmentManager().executePendingTransactions();
        game.loginGoogle("some-client-id", login("ignored"));
        Host.await(() -> answers.size() == 1 && player.getFragmentManager().findFragmentByTag("login") == null);
        assertTrue(answers.get(0).startsWith("facebook ok facebook-"));

        game.loginGoogle("some-client-id", login("google"));
        Host.await(() -> answers.size() == 2 && player.getFragmentManager().findFragmentByTag("login") == null);
        game.loginGoogle("", login("no client"));
        Host.await(() -> answers.size() == 3 && player.getFragmentManager().findFragmentByTag("login") == null);
        assertTrue(answers.get(1).startsWith("google ok google-"));
        assertEquals("no client fail", answers.get(2));
    }

    private InstallReferrerCallback referrer() {
        return new InstallReferrerCallback() {
            @Override
            public void onSuccess(String referrer) {
                answers.add(referrer);
            }

            @Override
            public void onFail(int responseCode) {
                answers.add("code " + responseCode);
            }
        };
    }

    @Test
    public void installReferrerComesFromGooglePlay() throws Exception {
        game.initInstallReferrer(referrer());
        Host.await(() -> answers.size() == 1);
        Host.installPlayStore("utm_source=test");
        game.initInstallReferrer(referrer());
        Host.await(() -> answers.size() == 2);
        assertEquals(List.of("code 2", "utm_source=test"), answers);
    }

    @Test
    public void galleryPicksTheNewestImage() throws Exception {
        PictureSelectorHelper picker = new PictureSelectorHelper();
        picker.setCallback(new PictureCallback() {
            @Override
            public void onResult(String path) {
                answers.add(path);
            }

            @Override
            public void onCancel() {
                answers.add(null);
            }
        });
        picker.openGallery();
        Host.await(() -> answers.size() == 1);
        assertNull(answers.get(0));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File older = Files.write(new File(pictures, "older.png").toPath(), new byte[]{1}).toFile();
        File newer = Files.write(new File(pictures, "newer.jpg").toPath(), new byte[]{2}).toFile();
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        picker.openGallery();
        Host.await(() -> answers.size() == 2);
        assertEquals(newer.getAbsolutePath(), answers.get(1));
    }
}
