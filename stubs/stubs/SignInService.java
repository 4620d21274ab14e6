/*
 * Stand-in for Facebook's and Google's sign-in services, which are not rebuilt. It signs the
 * device's user in and answers on the main thread with an account whose id and token derive from
 * the provider and what it was given. Google's sign-in is refused without a client id.
 */
package stubs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SignInService {
    public interface Listener {
        void onSignedIn(String id, String token);

        void onError(String message);
    }

    public static void signIn(Context context, String provider, String clientId, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("google".equals(provider) && TextUtils.isEmpty(clientId)) {
                listener.onError("google sign-in needs a client id");
                return;
            }
            String user = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String id = provider + "-" + uuid(provider + user + context.getPackageName());
            listener.onSignedIn(id, uuid(id + clientId + System.nanoTime()));
        });
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
