/*
 * Returns whatever BaseParams.getBaseParams produces, unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class CommonParams extends BaseParams {
    public static JSONObject getCommonParams() {
        return getBaseParams();
    }
}
