package com.gl.authdevice;

import android.content.Context;

public class LanguageUtils {
    /**
     * The system's language tag, for example en-US.
     */
    public static String getSystemLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
