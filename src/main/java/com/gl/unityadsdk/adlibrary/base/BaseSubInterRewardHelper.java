/*
 * Subclasses only name their network, and this base keeps the current ad object and two flags.
 * isLoading is set when a load starts and cleared by that load's result. isReady is set by a
 * successful load and cleared by showAd or destroy. showAd expects initAdLoader to have created
 * the ad object first.
 */
package com.gl.unityadsdk.adlibrary.base;

import android.app.Activity;

import java.util.function.Consumer;

import stubs.InterstitialAd;

/**
 * One network's interstitial: loads an ad for the ad unit, is ready between a load and its show,
 * and calls the close listener when the player closes the ad.
 */
public abstract class BaseSubInterRewardHelper {
    public final String network;
    public String adUnit;
    public InterstitialAd interstitialAd;
    public boolean isReady;
    public boolean isLoading;
    public Consumer<Object> adCloseListener;

    protected BaseSubInterRewardHelper(String network) {
        this.network = network;
    }

    public void initAdLoader(Activity activity, String adUnit) {
        this.adUnit = adUnit;
        reLoadAd(activity, false);
    }

    /**
     * @param force start a new load even while one is under way
     */
    public void reLoadAd(Activity activity, boolean force) {
        // A ready ad is never replaced. force only overrides a load in progress: with isLoading
        // and force both true, a second load starts and its object replaces the first.
        if (isReady || (isLoading && !force)) {
            return;
        }
        isLoading = true;
        interstitialAd = new InterstitialAd(network, adUnit);
        interstitialAd.load(listener(interstitialAd));
    }

    public boolean getReady() {
        return isReady;
    }

    public void showAd(Activity activity) {
        isReady = false;
        interstitialAd.show(activity, listener(interstitialAd));
    }

    public void setAdCloseListener(Consumer<Object> adCloseListener) {
        this.adCloseListener = adCloseListener;
    }

    public void destroy() {
        isReady = false;
        isLoading = false;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    private InterstitialAd.Listener listener(InterstitialAd ad) {
        return new InterstitialAd.Listener() {
            @Override
            public void onLoaded() {
                // Only the newest ad object may change the flags, so a late result from a replaced
                // load is ignored.
                if (ad == interstitialAd) {
                    isLoading = false;
                    isReady = true;
                }
            }

            @Override
            public void onFailed(String error) {
                if (ad == interstitialAd) {
                    isLoading = false;
                }
            }

            @Override
            public void onClosed() {
                // Closing is passed on for any ad object, current or replaced.
                if (adCloseListener != null) {
                    adCloseListener.accept(ad);
                }
            }
        };
    }
}
