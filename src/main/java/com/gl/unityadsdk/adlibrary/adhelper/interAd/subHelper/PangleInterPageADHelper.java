/*
 * Pangle's interstitial helper: the shared base logic with "Pangle" as the network name.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

public class PangleInterPageADHelper extends BaseSubInterRewardHelper {
    public PangleInterPageADHelper() {
        super("Pangle");
    }
}
