/*
 * glreonlinegame: the native side of com.gl.reonlinegame.utils.XposedDetector.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* 2 when the Xposed framework's libraries or jars are mapped into this process, else 0. */
JNIEXPORT jint JNICALL
Java_com_gl_reonlinegame_utils_XposedDetector_getXposedStat(JNIEnv *env, jclass clazz) {
    char line[4096];
    jint stat = 0;
    FILE *maps = fopen("/proc/self/maps", "r");
    if (maps == NULL) {
        return 0;
    }
    while (stat == 0 && fgets(line, sizeof(line), maps) != NULL) {
        if (strstr(line, "XposedBridge") != NULL || strstr(line, "libxposed") != NULL) {
            stat = 2;
        }
    }
    fclose(maps);
    return stat;
}
