/*
 * Admob's interstitial helper: the shared base logic with "Admob" as the network name.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

public class AdmobInterPageADHelper extends BaseSubInterRewardHelper {
    public AdmobInterPageADHelper() {
        super("Admob");
    }
}
