/*
 * IronSource's interstitial helper: the shared base logic run under the "IronSource" network name.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

public class IronSourceInterPageADHelper extends BaseSubInterRewardHelper {
    public IronSourceInterPageADHelper() {
        super("IronSource");
    }
}
