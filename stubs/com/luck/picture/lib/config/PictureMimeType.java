/*
 * Stand-in for the picture picker library (not served in its 2.x form): the mime types.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
