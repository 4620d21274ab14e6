/*
 * Receives either the picked image path or a cancel notice from PictureSelectorHelper.
 */
package com.gl.reonlinegame.PictureSelector;

public interface PictureCallback {

     void onResult(String path);

     void onCancel();
}
