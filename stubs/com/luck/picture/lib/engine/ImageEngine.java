/*
 * Stand-in for the picture picker library (not served in its 2.x form): the app's image loader.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String path, ImageView imageView);
}
