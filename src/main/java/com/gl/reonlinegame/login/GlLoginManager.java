/*
 * A dialog fragment that hosts sign-in. newInstance stores the sign-in type in its arguments, and
 * onCreate reads it and starts SignInService. Each outcome dismisses the fragment before reaching
 * the callback. The Google client id is a static field shared by all instances, so
 * setGoogleLoginId and setCallBack must run before the fragment is created.
 */
package com.gl.reonlinegame.login;

import android.app.DialogFragment;
import android.os.Bundle;

import stubs.SignInService;

/**
 * Runs the Facebook (120) or Google (121) sign-in once shown, hands the account to the callback
 * and dismisses itself, so that a later login can be asked again.
 */
public class GlLoginManager extends DialogFragment {
    public static final int TYPE_GOOGLE = 121;

    public static String googleLoginId;

    public GlLoginCallback callBack;

    public static GlLoginManager newInstance(int type) {
        GlLoginManager loginManager = new GlLoginManager();
        Bundle args = new Bundle();
        args.putInt("type", type);
        loginManager.setArguments(args);
        return loginManager;
    }

    public static void setGoogleLoginId(String clientId) {
        googleLoginId = clientId;
    }

    public void setCallBack(GlLoginCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any type other than 121, such as 120, takes the Facebook path, which passes no client
        // id.
        boolean google = getArguments().getInt("type") == TYPE_GOOGLE;
        SignInService.signIn(getActivity(), google ? "google" : "facebook", google ? googleLoginId : null,
                new SignInService.Listener() {
                    @Override
                    public void onSignedIn(String id, String token) {
                        // dismissAllowingStateLoss still works after the activity has saved its
                        // state, where a plain dismiss would throw.
                        dismissAllowingStateLoss();
                        callBack.onSuccess(id, token);
                    }

                    @Override
                    public void onError(String message) {
                        dismissAllowingStateLoss();
                        callBack.onFail(message);
                    }
                });
    }
}
