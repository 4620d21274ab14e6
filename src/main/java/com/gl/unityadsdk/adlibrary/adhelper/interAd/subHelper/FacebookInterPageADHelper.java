/*
 * Facebook's interstitial helper: the shared base logic run under the "Facebook" network name.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

public class FacebookInterPageADHelper extends BaseSubInterRewardHelper {
    public FacebookInterPageADHelper() {
        super("Facebook");
    }
}
