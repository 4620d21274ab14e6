/*
 * Lazily builds one shared Retrofit implementation of CashApi, using the base URL from AppConfig
 * and Gson to convert response bodies.
 */
package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static volatile CashApi instance;

    public static CashApi getInstance() {
        // The volatile field and the second null check inside the lock keep racing threads from
        // building two clients. The base URL is read only here, so a later change to the debug
        // flag does not reach the cached client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(AppConfig.getBaseUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    instance = retrofit.create(CashApi.class);
                }
            }
        }
        return instance;
    }
}
