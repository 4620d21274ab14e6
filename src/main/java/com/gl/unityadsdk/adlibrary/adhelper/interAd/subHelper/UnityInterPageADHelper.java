/*
 * Unity's interstitial helper: the shared base logic with "Unity" as the network name.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

public class UnityInterPageADHelper extends BaseSubInterRewardHelper {
    public UnityInterPageADHelper() {
        super("Unity");
    }
}
