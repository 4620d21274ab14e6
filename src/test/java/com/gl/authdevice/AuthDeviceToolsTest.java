package com.gl.authdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.gl.reonlinegame.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Tests AuthDeviceTools under Robolectric on a 360x640 dp xhdpi screen, opening a player activity
 * through Host in each test. The tests cover the JSON device snapshot, the share chooser,
 * clipboard copy, and the fallback order for opening the store page. That order depends on which
 * apps the shadow package manager reports as able to view a URI scheme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuthDeviceToolsTest {
    private final AuthDeviceTools tools = new AuthDeviceTools();

    @Test
    public void snapshotCarriesTheDevicesValues() throws Exception {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("Rocket 1");
        Activity player = Host.open();
        JSONObject snapshot = new JSONObject(AuthDeviceTools.setupAdParams(player));
        assertEquals("Acme", snapshot.getString("brand"));
        assertEquals("Rocket 1", snapshot.getString("model"));
        // 360x640 dp at xhdpi (2x) is 720x1280 px, written width*height.
        assertEquals("720*1280", snapshot.getString("screenSize"));
        assertEquals(player.getPackageName(), snapshot.getString("source"));
        // Expected as text, not as a number.
        assertEquals("35", snapshot.getString("minSdk"));
        // No IMEI is available in this environment, so the field is expected to be empty.
        assertEquals("", snapshot.getString("imei"));
        // Both keys are expected to hold the same value.
        assertEquals(snapshot.getString("macAddress"), snapshot.getString("bluetoothAdress"));
    }

    @Test
    public void sharesAndCopiesText() {
        Activity player = Host.open();
        tools.shareStr(player, "come play", "Share with");
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", send.getType());
        assertEquals("come play", send.getStringExtra(Intent.EXTRA_TEXT));

        tools.copyStr(player, "code-42");
        ClipboardManager clipboard = player.getSystemService(ClipboardManager.class);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Makes the shadow package manager report an activity that views URIs of the scheme. It
     * includes the DEFAULT category, which implicit intents need in order to match.
     */
    private static void install(Activity player, String packageName, String scheme) {
        ShadowPackageManager packageManager = shadowOf(player.getPackageManager());
        ComponentName viewer = new ComponentName(packageName, packageName + ".View");
        packageManager.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void storePageOpensInPlayThenBrowserThenNowhere() throws Exception {
        Activity player = Host.open();
        tools.openGooglePlay(player);
        // With neither the Play app nor a browser installed, nothing is started.
        assertNull(shadowOf(player).getNextStartedActivity());

        install(player, "org.browser", "https");
        // With only a browser installed, the https store page is opened.
        tools.openGooglePlay(player);
        assertEquals("https://play.google.com/store/apps/details?id=" + player.getPackageName(),
                shadowOf(player).getNextStartedActivity().getDataString());

        // Once the Play app handles market:, it wins over the browser, and the intent is pinned to
        // its package.
        install(player, "com.android.vending", "market");
        tools.openGooglePlay(player);
        Intent market = shadowOf(player).getNextStartedActivity();
        assertEquals("market://details?id=" + player.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }
}
