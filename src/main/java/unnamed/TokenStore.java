/*
 * Saves and reads the auth token and a list of RequestBean entries through Prefs, under keys from
 * AppConfig.
 */
package unnamed;

import com.gl.reonlinegame.base.RequestBean;

import java.util.List;

public class TokenStore {
    public static List<RequestBean> getRequestList() {
        return Prefs.getList(AppConfig.REQUEST_LIST_KEY, RequestBean.class);
    }

    public static void setToken(String token) {
        Prefs.putString(AppConfig.TOKEN_KEY, token);
    }

    public static void setRequestList(List<RequestBean> list) {
        Prefs.putList(AppConfig.REQUEST_LIST_KEY, list);
    }

    public static String getToken() {
        // Returns an empty string, not null, when no token has been saved.
        return Prefs.getString(AppConfig.TOKEN_KEY, "");
    }
}
