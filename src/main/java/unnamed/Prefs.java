/*
 * Wraps one lazily opened private SharedPreferences file for storing strings and lists. A list is
 * saved as a Gson JSON array under a string key and read back element by element into the
 * requested class. Writes use apply, which queues them and does not wait for them to reach disk.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.gl.reonlinegame.GLConfigure;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Prefs {
    public static volatile SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        return getOrCreatePrefs();
    }

    public static SharedPreferences getOrCreatePrefs() {
        if (prefs == null) {
            synchronized (Prefs.class) {
                if (prefs == null) {
                    prefs = GLConfigure.getApplication().getSharedPreferences("GlMobile", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        editor().putString(key, value).apply();
    }

    /**
     * Never returns null. A missing key, a stored value that is not a JSON array, or a bad element
     * is caught here, and the method returns whatever was collected so far.
     */
    public static <T> List<T> getList(String key, Class<T> clz) {
        String json = getString(key, null);
        List<T> datasource = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray array = (JsonArray) JsonParser.parseString(json);
            for (JsonElement element : array) {
                // An element that fails to convert stops the loop, but the elements before it stay
                // in the list. For [a, b, bad, c], the result holds a and b.
                datasource.add(gson.fromJson(element, clz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datasource;
    }

    public static <T> void putList(String key, List<T> list) {
        // Gson serializes each element from its runtime fields; getList then needs the element
        // class passed explicitly to rebuild the elements.
        String json = new Gson().toJson(list);
        putString(key, json);
    }

    public static SharedPreferences.Editor editor() {
        return getOrCreatePrefs().edit();
    }
}
