/*
 * Stand-in for the Unity engine's player (not rebuilt): holds the game's current activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
