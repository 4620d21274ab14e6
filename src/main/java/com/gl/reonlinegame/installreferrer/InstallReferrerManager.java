/*
 * One lazily created manager holds a single callback. start opens a connection to the Play install
 * referrer service, and the setup result decides whether the callback gets the referrer string or
 * an error code. The callback must be set before start, because the listener calls it directly.
 */
package com.gl.reonlinegame.installreferrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.gl.reonlinegame.GLConfigure;

/**
 * Reads the install referrer from Google Play once and hands it, or the response code of the
 * failed setup, to the callback.
 */
public class InstallReferrerManager {
    public static InstallReferrerManager instance;

    public InstallReferrerCallback callback;

    public static InstallReferrerManager getInstance() {
        if (instance == null) {
            instance = new InstallReferrerManager();
        }
        return instance;
    }

    public void setCallback(InstallReferrerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(GLConfigure.getApplication()).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Setup codes other than OK, such as FEATURE_NOT_SUPPORTED or
                    // SERVICE_UNAVAILABLE, go straight to onFail.
                    callback.onFail(responseCode);
                    return;
                }
                try {
                    // getInstallReferrer throws RemoteException if the service goes away mid-call,
                    // and that failure is reported as SERVICE_DISCONNECTED.
                    callback.onSuccess(client.getInstallReferrer().getInstallReferrer());
                } catch (RemoteException e) {
                    callback.onFail(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED);
                } finally {
                    // The connection is ended whether the read succeeded or failed, so each start
                    // reads the referrer once.
                    client.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
