package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ParamsHolder implements Serializable {
    public JSONObject params = new JSONObject();

    public String valueOrUnknown(String value) {
        return TextUtils.isEmpty(value) ? "unknown" : value;
    }

    public JSONObject getParams() {
        return params;
    }
}
