/*
 * Told when an interstitial finishes showing, or given the error text when it fails.
 */
package com.gl.unityadsdk.adlibrary;

public interface InterstitialAdCallBack {

    void interstitialAdShowComplete();

    void interstitialAdShowError(String error);
}
