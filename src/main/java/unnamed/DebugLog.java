/*
 * Writes a message to logcat at error level under a fixed tag, but only while the debug flag is
 * set.
 */
package unnamed;

import android.util.Log;

import com.gl.reonlinegame.GLConfigure;

public class DebugLog {
    public static void logVerbose(String message) {
        if (GLConfigure.isDebug) {
            Log.e("com.gl.reonlinegame", message);
        }
    }
}
