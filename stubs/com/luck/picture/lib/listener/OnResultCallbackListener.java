/*
 * Stand-in for the picture picker library (not served in its 2.x form): the picker's answer.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
