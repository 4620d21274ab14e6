/*
 * Stand-in for an ad network's interstitial (Admob, Facebook, IronSource, Unity Ads, Pangle),
 * whose SDKs are not rebuilt. load answers on the main thread: loaded, or a failure for an empty
 * ad unit. show answers shown and then closed, as if the player closed the ad.
 */
package stubs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    public interface Listener {
        void onLoaded();

        void onFailed(String error);

        void onClosed();
    }

    public final String network;
    public final String adUnit;
    public boolean loaded;
    public boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(String network, String adUnit) {
        this.network = network;
        this.adUnit = adUnit;
    }

    public void load(Listener listener) {
        handler.post(() -> {
            if (destroyed || TextUtils.isEmpty(adUnit)) {
                listener.onFailed(network + ": no fill for ad unit '" + adUnit + "'");
            } else {
                loaded = true;
                listener.onLoaded();
            }
        });
    }

    public void show(Activity activity, Listener listener) {
        if (!loaded) {
            listener.onFailed(network + ": not loaded");
            return;
        }
        loaded = false;
        handler.post(listener::onClosed);
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
