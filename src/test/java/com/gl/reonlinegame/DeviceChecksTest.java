package com.gl.reonlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.LocalServerSocket;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import com.gl.reonlinegame.utils.VirtualCheckUtils;

/**
 * Tests ReOnLineGame's cheat and network checks under Robolectric. It uses a custom Application
 * whose files directory can be moved, and a shadow for Android's local server sockets. Before each
 * test, a player is opened through Host and the game is initialised. Static fields changed in
 * Build and GameApp are restored in finally blocks, because they outlive the test that set them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceChecksTest.GameApp.class, shadows = DeviceChecksTest.ShadowLocalServerSocket.class)
public class DeviceChecksTest {
    /** The game installed where the cheat check expects it, unless filesDir is changed. */
    public static class GameApp extends Application {
        /**
         * Static and non-final so a test can move it; it must be reset afterwards, because later
         * tests share it.
         */
        static String filesDir = "/data/data/com.sample.gameapp/files";

        @Override
        public File getFilesDir() {
            return new File(filesDir);
        }
    }

    /** Android's abstract local sockets, which Robolectric lacks: a name binds once. */
    @Implements(LocalServerSocket.class)
    public static class ShadowLocalServerSocket {
        static final Set<String> bound = new HashSet<>();

        @Implementation
        protected void __constructor__(String name) throws IOException {
            // Set.add returns false for a name already bound, and that becomes the IOException of
            // a second bind.
            if (!bound.add(name)) {
                throw new IOException("address in use");
            }
        }
    }

    private final ReOnLineGame game = new ReOnLineGame();

    @Before
    public void openPlayer() {
        Host.open();
        game.init();
    }

    @Test
    public void cheatStatusReportsTheFirstHit() throws Exception {
        String[] abis = Build.SUPPORTED_ABIS;
        // A clean environment reports 0. Each step adds a condition, and the expected code falls
        // whenever a higher-priority check starts to match. It is 3 after the socket change, still
        // 3 after the path change, 2 for an x86_64-only ABI list, and 1 once XposedBridge.jar is
        // mapped.
        assertEquals(0, game.getCheatDetectorStatus());
        VirtualCheckUtils.localServerSocket = null;
        assertEquals(3, game.getCheatDetectorStatus());
        GameApp.filesDir = "/data/data/com.other.clone/files";
        assertEquals(3, game.getCheatDetectorStatus());
        // The original ABI array is saved above and put back in finally.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64"});
        assertEquals(2, game.getCheatDetectorStatus());

        File xposed = new File(Files.createTempDirectory("xposed").toFile(), "XposedBridge.jar");
        try (RandomAccessFile jar = new RandomAccessFile(xposed, "rw")) {
            jar.setLength(4096);
            MappedByteBuffer mapped = jar.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, 4096);
            // With the jar mapped into the process, the status drops to 1.
            assertEquals(1, game.getCheatDetectorStatus());
            // Touching the buffer after the assert keeps it reachable until then, so it cannot be
            // collected and unmapped before the check runs.
            mapped.get(0);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
            GameApp.filesDir = "/data/data/com.sample.gameapp/files";
        }
    }

    /** Sets the active network and the proxy, changes the link as Android would, and gives isOpenVpn. */
    private boolean changeLink(boolean vpn, String proxyHost) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (vpn) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        }
        ConnectivityManager connectivity = GLConfigure.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities without TRANSPORT_VPN make the active network a plain one, clearing any VPN
        // left by an earlier step.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        if (proxyHost == null) {
            // Both properties are cleared so that a proxy set by an earlier call does not linger.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        } else {
            System.setProperty("http.proxyHost", proxyHost);
            System.setProperty("http.proxyPort", "8888");
        }
        // Calling every registered callback imitates Android's notice of a link change, and the
        // alert can only fire through these callbacks.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLinkPropertiesChanged(connectivity.getActiveNetwork(), new LinkProperties());
        }
        return game.isOpenVpn();
    }

    @Test
    public void vpnOrProxyIsReportedAndAlerted() {
        int[] alerts = {0};
        // A one-element array lets the lambda count alerts.
        game.registerNetworkCallback(() -> alerts[0]++);
        assertFalse(changeLink(false, null));
        assertEquals(0, alerts[0]);
        assertTrue(changeLink(true, null));
        assertTrue(changeLink(false, "127.0.0.1"));
        assertFalse(changeLink(false, null));
        // Two alerts come from the VPN and proxy steps together; the first clean step raised none.
        assertEquals(2, alerts[0]);

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection and restored in finally, because it is a static that
        // later tests share.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertFalse(game.isOpenVpn());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
