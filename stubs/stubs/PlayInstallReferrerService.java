/*
 * Stand-in for Google Play's install-referrer service (Google Play is not rebuilt). Bound in the
 * device under the names below, it answers the referrer it was given, with the install's times.
 */
package stubs;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public class PlayInstallReferrerService extends IGetInstallReferrerService.Stub {
    public static final String PACKAGE = "com.android.vending";
    public static final String SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    public static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    /** The oldest Play Store version that serves install referrers. */
    public static final long VERSION_CODE = 80837300L;

    private final String referrer;
    private final long installSeconds = System.currentTimeMillis() / 1000;

    public PlayInstallReferrerService(String referrer) {
        this.referrer = referrer;
    }

    /** The service's one call: the referrer details for the package named in the request. */
    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", installSeconds);
        details.putLong("install_begin_timestamp_seconds", installSeconds);
        return details;
    }
}
