package com.luck.picture.lib.listener;

import java.util.List;

/**
 * Stand-in for the picture picker library (not served in its 2.x form): the picker's answer.
 */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
