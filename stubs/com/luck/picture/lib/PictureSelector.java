/*
 * Stand-in for the picture picker library (not served in its 2.x form). It does a picker's work
 * without its screens: the gallery is the device's Pictures folder, the files of the asked mime
 * type newest first; in single mode the newest is the pick, and with preview on the pick is loaded
 * through the image engine before the answer.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PictureSelector {
    private final Activity activity;
    private String mimePrefix = "";
    private ImageEngine imageEngine;
    private int selectionMode = 2;
    private boolean previewImage;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        mimePrefix = mimeType == PictureMimeType.ofImage() ? "image/" : "";
        return this;
    }

    public PictureSelector imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * imageSpanCount, isCamera, isUseCustomCamera and isZoomAnim ignore their argument here; in
     * the library they configure the picker's screen.
     */
    public PictureSelector imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelector isCamera(boolean camera) {
        return this;
    }

    public PictureSelector isUseCustomCamera(boolean customCamera) {
        return this;
    }

    public PictureSelector isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelector isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            List<LocalMedia> picked = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
                for (File file : files) {
                    String mime = URLConnection.guessContentTypeFromName(file.getName());
                    if (mime != null && mime.startsWith(mimePrefix)) {
                        picked.add(new LocalMedia(file.getAbsolutePath()));
                    }
                }
            }
            if (selectionMode == 1 && picked.size() > 1) {
                picked = picked.subList(0, 1);
            }
            if (previewImage && !picked.isEmpty() && imageEngine != null) {
                imageEngine.loadImage(activity, picked.get(0).getRealPath(), new ImageView(activity));
            }
            // Always answers onResult, with an empty list when nothing matches; the library calls
            // onCancel when the user leaves without picking.
            listener.onResult(picked);
        });
    }
}
