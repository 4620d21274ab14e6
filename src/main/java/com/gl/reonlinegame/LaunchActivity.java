/*
 * Entry activity that takes the token from its launching intent and passes it to
 * StatisticsManager. It then starts UnityPlayerActivity. It finishes itself in onResume, so it
 * never stays behind the game screen.
 */
package com.gl.reonlinegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gl.reonlinegame.manager.StatisticsManager;
import com.unity3d.player.UnityPlayerActivity;

import unnamed.AppConfig;

public class LaunchActivity extends Activity {


    public final void startUnityPlayer(){
        Intent intent = new Intent(this,UnityPlayerActivity.class);
        // CLEAR_TOP reuses an existing UnityPlayerActivity in the task and clears any activities
        // above it, instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setPackage(null);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getIntent().getStringExtra(AppConfig.GL_TOKEN_KEY);
        // only log whether a token arrived, never the token itself
        Log.e("SdkToken --> ", token != null ? "received" : "missing");
        // The token can be null when the extra is absent, and it is passed on unchanged.
        StatisticsManager.start().setToken(token);
        startUnityPlayer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent returns the newest intent; onCreate reads the token only
        // once, at creation.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        finish();
    }
}
