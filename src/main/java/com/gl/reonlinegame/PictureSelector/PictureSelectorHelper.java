/*
 * Opens the PictureSelector image gallery on the current Unity activity, with the camera turned
 * off and preview enabled. It reports the outcome through a PictureCallback. setCallback must be
 * called before a result arrives, because both the result and cancel paths use the callback field
 * directly.
 */
package com.gl.reonlinegame.PictureSelector;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import unnamed.ImageEngines;

public class PictureSelectorHelper {

    public PictureCallback callback;

    public void openGallery(){
        PictureSelector.create(UnityPlayer.currentActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngines.imageEngine())
                .selectionMode(1)
                .imageSpanCount(4)
                .isCamera(false)
                .isUseCustomCamera(false)
                .isPreviewImage(true)
                .isZoomAnim(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first selected item's real path is delivered. An empty result
                        // list is reported as a cancel.
                        if (!result.isEmpty()){
                            callback.onResult(result.get(0).getRealPath());
                        }else{
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Both a direct cancel and an empty result end up in the same onCancel
                        // call.
                        callback.onCancel();
                    }
                });
    }
    public void setCallback(PictureCallback callback) {
        this.callback = callback;
    }
}
