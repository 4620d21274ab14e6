/*
 * Holds a JSON parameter object in a Serializable wrapper. Custom serialization writes the object
 * as its JSON text after the default fields and parses it back on read. valueOrUnknown returns
 * "unknown" for null or empty strings.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsHolder implements Serializable {
    // JSONObject is not Serializable, so the params are written as their JSON text.
    public transient JSONObject params = new JSONObject();

    public String valueOrUnknown(String value) {
        return TextUtils.isEmpty(value) ? "unknown" : value;
    }

    public JSONObject getParams() {
        return params;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // readObject must read the default fields first and then the string, in this same order.
        out.defaultWriteObject();
        out.writeObject(params.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // A transient field's initializer does not run during deserialization, so params stays
            // null until this line assigns it. Parse errors become InvalidObjectException, which
            // is an IOException.
            params = new JSONObject((String) in.readObject());
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
