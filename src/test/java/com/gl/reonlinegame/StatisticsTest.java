/*
 * Sends game statistics through ReOnLineGame to a local CashServer and checks what arrives and
 * what is kept for later. Before each test a CashServer is started with AppConfig.buildSecret()
 * and DEBUG_BASE_URL is pointed at it, so that init(true) routes reports there. The server records
 * a body only when its sign matches that secret. Bodies are Base64 text of AES-encrypted JSON,
 * which decrypt reverses using the same secret as the key, and failed reports are watched through
 * TokenStore's request list.
 */
package com.gl.reonlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.gl.reonlinegame.manager.StatisticsManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubs.CashServer;
import unnamed.AesCrypto;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ModeFlags;
import unnamed.ParamsHolder;
import unnamed.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final ReOnLineGame game = new ReOnLineGame();
    private CashServer server;

    @Before
    public void openPlayer() throws Exception {
        server = new CashServer(AppConfig.buildSecret());
        // Set before Host.open and before init(true), so the game's first report already goes to
        // this server.
        AppConfig.DEBUG_BASE_URL = server.url();
        Host.open();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JSONObject decrypt(String body) throws Exception {
        // The key is the UTF-8 bytes of the build secret, the same secret CashServer uses to check
        // signs.
        byte[] plain = AesCrypto.doCipher(Base64.decode(body, Base64.NO_WRAP),
                AppConfig.buildSecret().getBytes(StandardCharsets.UTF_8), ModeFlags.DECRYPT_MODE);
        return new JSONObject(new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void paramsSurviveSerialization() throws Exception {
        // ParamsHolder must round-trip through Java serialization with its entries intact.
        // getParams on the copy reads back the value put in before writing.
        ParamsHolder holder = new ParamsHolder();
        holder.params.put("brand", "robolectric");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(holder);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("robolectric", ((ParamsHolder) copy).getParams().getString("brand"));
    }

    @Test
    public void reportsReachTheServerSignedAndEncrypted() throws Exception {
        // The token is set before init, so every report is expected to carry it.
        StatisticsManager.start().setToken("tok");
        game.init(true);
        game.initStatistics("k1");
        game.updateLevel(7);
        game.updateLuckWheel();
        game.watchAdVideo();
        // One body is expected per call: level, lucky wheel and ad video. The server records only
        // bodies with a valid sign, so reaching three bodies also shows that every report was
        // signed.
        Host.await(() -> server.bodies.size() == 3);

        Map<String, String> events = new HashMap<>();
        for (String body : server.bodies) {
            JSONObject report = decrypt(body);
            assertEquals("k1", report.getString("key"));
            assertEquals("tok", report.getString("token"));
            // Keyed by event name with its count, e.g. updateLevel(7) gives "level" with count
            // "7".
            events.put(report.getString("event"), report.getString(AppConfig.COUNT_KEY));
        }
        assertEquals("7", events.get("level"));
        assertTrue(events.containsKey("luckWheel") && events.containsKey("adVideo"));
        // After the sends succeed, nothing is left waiting for a resend.
        assertTrue(TokenStore.getRequestList().isEmpty());
    }

    @Test
    public void failedReportsAreKeptAndSentByTheNextInit() throws Exception {
        game.init(true);
        game.initStatistics("k1");
        // With the server stopped, the level report fails and is expected to be kept in the
        // request list.
        server.stop();
        game.updateLevel(3);
        Host.await(() -> TokenStore.getRequestList().size() == 1);

        // A server started with another secret rejects every sign with code 2 and records nothing.
        // The ad video report therefore also fails, and the list grows to two.
        CashServer wrongSecret = new CashServer("another-secret!!");
        AppConfig.DEBUG_BASE_URL = wrongSecret.url();
        // Nulled before each URL change, because the test relies on the next request going to the
        // new DEBUG_BASE_URL.
        ApiClient.instance = null;
        game.watchAdVideo();
        Host.await(() -> TokenStore.getRequestList().size() == 2);
        wrongSecret.stop();

        server = new CashServer(AppConfig.buildSecret());
        AppConfig.DEBUG_BASE_URL = server.url();
        ApiClient.instance = null;
        // A second initStatistics against the right server is expected to resend both kept reports
        // and empty the list.
        game.initStatistics("k1");
        Host.await(() -> server.bodies.size() == 2 && TokenStore.getRequestList().isEmpty());
        Set<String> resent = new HashSet<>();
        for (String body : server.bodies) {
            // Event and count are joined, e.g. "level" and "3" give "level3".
            resent.add(decrypt(body).getString("event") + decrypt(body).getString(AppConfig.COUNT_KEY));
        }
        assertEquals(Set.of("level3", "adVideo1"), resent);
    }

    @Test
    public void tokenIsKeptWhenReceivedAndRestoredWhenNot() {
        game.init(true);
        game.initStatistics("k1");
        // No token was set and none was stored, so none is reported.
        assertFalse(game.getHasToken());

        StatisticsManager.start().setToken("abc");
        game.initStatistics("k1");
        assertEquals("abc", TokenStore.getToken());

        // Dropping StatisticsManager means the next initStatistics finds no token set, so the
        // token has to come back from TokenStore. getToken is then expected to give the stored
        // "abc" followed by "key :" and the key "k1".
        StatisticsManager.instance = null;
        game.initStatistics("k1");
        assertTrue(game.getHasToken());
        assertEquals("abckey :k1", game.getToken());
    }
}
