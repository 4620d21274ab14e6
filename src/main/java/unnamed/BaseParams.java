/*
 * Builds a fresh holder on each call and fills it with the first supported ABI, brand, model, OS
 * release, SDK level and default-locale language. A JSON error stops the filling but still returns
 * what was put so far.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device's common parameters, read from Build and the default locale.
 */
public class BaseParams extends ParamsHolder {
    public static JSONObject getBaseParams() {
        BaseParams holder = new BaseParams();
        try {
            // An empty ABI list passes null to valueOrUnknown.
            holder.params.put("cpuAbi", holder.valueOrUnknown(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null));
            holder.params.put("brand", holder.valueOrUnknown(Build.BRAND));
            holder.params.put("model", holder.valueOrUnknown(Build.MODEL));
            holder.params.put("osVersion", holder.valueOrUnknown(Build.VERSION.RELEASE));
            holder.params.put("sdkInt", Build.VERSION.SDK_INT);
            holder.params.put("language", holder.valueOrUnknown(Locale.getDefault().getLanguage()));
        } catch (JSONException e) {
            DebugLog.logVerbose("params --> " + e);
        }
        return holder.getParams();
    }
}
