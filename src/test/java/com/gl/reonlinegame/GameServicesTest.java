/*
 * Drives ReOnLineGame's login, install-referrer and gallery calls inside a Robolectric player
 * activity and checks what reaches a Host.Answers recorder. Each test opens a fresh player through
 * Host.open and calls game.init before any game call. Answers arrive on the main looper, so every
 * check waits in Host.await, which runs queued main-thread tasks until the expected number of
 * answers is in.
 */
package com.gl.reonlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.gl.reonlinegame.PictureSelector.PictureSelectorHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    private final ReOnLineGame game = new ReOnLineGame();
    private final Host.Answers answers = new Host.Answers();
    private Activity player;

    @Before
    public void openPlayer() {
        player = Host.open();
        game.init();
    }

    /**
     * A pending login shows a fragment tagged "login". Each wait below also requires that fragment
     * to be gone, so a finished login must have removed it.
     */
    private boolean noLoginShown() {
        return player.getFragmentManager().findFragmentByTag("login") == null;
    }

    @Test
    public void loginsAnswerOnceAndLeaveNoFragment() throws Exception {
        Host.Answers ignored = new Host.Answers();
        game.loginFacebook(answers);
        // Commits the Facebook login's fragment now, so the Google login that follows starts while
        // the first one is visibly in progress.
        player.getFragmentManager().executePendingTransactions();
        // This Google login goes to a separate recorder while Facebook's is pending. The test
        // expects it to get no answer at all, which it checks by ignored staying empty.
        game.loginGoogle("some-client-id", ignored);
        Host.await(() -> answers.size() == 1 && noLoginShown());
        game.loginGoogle("some-client-id", answers);
        Host.await(() -> answers.size() == 2 && noLoginShown());
        // SignInService refuses Google sign-in when the client id is empty. The game is expected
        // to report that through onFail, which is recorded as "login failed".
        game.loginGoogle("", answers);
        Host.await(() -> answers.size() == 3 && noLoginShown());

        assertTrue(ignored.isEmpty());
        // SignInService builds ids as the provider, a dash and a UUID, and Answers records "login
        // " plus the id, which gives these prefixes.
        assertTrue(answers.get(0).startsWith("login facebook-"));
        assertTrue(answers.get(1).startsWith("login google-"));
        assertEquals("login failed", answers.get(2));
    }

    @Test
    public void installReferrerComesFromGooglePlay() throws Exception {
        // Before installPlayStore there is no Play Store package or referrer service on the
        // device. For that case the test expects onFail with code 2, recorded as "code 2".
        game.initInstallReferrer(answers);
        Host.await(() -> answers.size() == 1);
        Host.installPlayStore("utm_source=test");
        game.initInstallReferrer(answers);
        Host.await(() -> answers.size() == 2);
        assertEquals(List.of("code 2", "utm_source=test"), answers);
    }

    @Test
    public void galleryPicksTheNewestImage() throws Exception {
        PictureSelectorHelper picker = new PictureSelectorHelper();
        picker.setCallback(answers);
        // The Pictures folder is still empty on the fresh Robolectric device, so this first pick
        // is expected to end in onCancel.
        picker.openGallery();
        Host.await(() -> answers.size() == 1);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File older = Files.write(new File(pictures, "older.png").toPath(), new byte[]{1}).toFile();
        File newer = Files.write(new File(pictures, "newer.jpg").toPath(), new byte[]{2}).toFile();
        // Only the order of these times matters. The PictureSelector in stubs lists files newest
        // first, so newer.jpg at 2,000,000 ms is chosen over older.png at 1,000,000 ms.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        picker.openGallery();
        Host.await(() -> answers.size() == 2);
        assertEquals(List.of("cancel", newer.getAbsolutePath()), answers);
    }
}
