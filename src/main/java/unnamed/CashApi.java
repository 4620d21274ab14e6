/*
 * Declares two form-encoded POST calls. One sends a caller-built field map as an event callback;
 * the other asks for a task token for a user id and a package name. Both take caller-supplied
 * headers.
 */
package unnamed;

import com.gl.reonlinegame.http.response.BaseResponse;
import com.gl.reonlinegame.http.response.TaskTokenResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface CashApi {
    /**
     * The paths start with a slash, so Retrofit resolves them against the host root of the base
     * URL and drops any path segment that URL carries.
     */
    @FormUrlEncoded
    @POST("/cash/event/callback")
    Call<BaseResponse> postCallback(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/cash/task/getTaskToken")
    Call<TaskTokenResponse> getTaskToken(@Field("uid") String uid, @Field("packageName") String packageName, @HeaderMap Map<String, String> headers);
}
