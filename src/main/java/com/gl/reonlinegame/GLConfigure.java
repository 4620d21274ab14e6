/*
 * Static holder for the Application and a debug flag, both set through ReOnLineGame.init.
 * getApplication returns null until init has run.
 */
package com.gl.reonlinegame;

import android.app.Application;

public class GLConfigure {
    public static Application application;
    public static boolean isDebug;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application application){
        GLConfigure.application = application;
    }
    public static void setIsDebug(boolean isDebug){
        GLConfigure.isDebug = isDebug;
    }
}
