/*
 * Stand-in for the picture picker library (not served in its 2.x form): one picked file.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    public String getRealPath() {
        return realPath;
    }
}
