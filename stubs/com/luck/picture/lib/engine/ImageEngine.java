package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the picture picker library (not served in its 2.x form): the app's image loader.
 */
public interface ImageEngine {
    void loadImage(Context context, String path, ImageView imageView);
}
