/*
 * start creates one shared instance that holds the token and key every report carries. A report
 * builds the common JSON, adds its event and value, and goes to send. send encrypts it under a
 * secret from AppConfig, signs the body with a timestamp and nonce, and posts it asynchronously.
 * An exception, a failed call or a non-success code moves the report to TokenStore's kept list.
 */
package com.gl.reonlinegame.manager;

import android.text.TextUtils;

import com.gl.reonlinegame.base.RequestBean;
import com.gl.reonlinegame.http.response.BaseResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AesCrypto;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CommonParams;
import unnamed.DebugLog;
import unnamed.SignUtil;
import unnamed.TokenStore;

/**
 * Holds the launcher's token and the statistics key, and sends the signed, encrypted event
 * reports. A report that fails is kept in TokenStore and sent again by the next init.
 */
public class StatisticsManager {
    public static StatisticsManager instance;

    public String token;
    public String key;

    public static StatisticsManager start() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public static StatisticsManager getInstance() {
        // Returns null until start has run once.
        return instance;
    }

    /**
     * Arrives from LaunchActivity before GLConfigure has the Application, so it is only held here.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public StatisticsManager setKey(String key) {
        this.key = key;
        return this;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public boolean getIsHasToken() {
        // TextUtils.isEmpty counts both null and "" as no token.
        return !TextUtils.isEmpty(token);
    }

    /**
     * Stores a received token, or restores the one kept from an earlier launch, then sends the
     * kept reports again. Those that fail again are kept by send.
     */
    public void init() {
        if (TextUtils.isEmpty(token)) {
            // With no token received on this launch, the stored one is used; a received token
            // replaces the stored one instead.
            token = TokenStore.getToken();
        } else {
            TokenStore.setToken(token);
        }
        List<RequestBean> kept = TokenStore.getRequestList();
        // The stored list is cleared before resending. Reports that fail again are appended to it
        // by keep, so each kept report is sent once per init and is never duplicated in the list.
        TokenStore.setRequestList(new ArrayList<>());
        for (RequestBean bean : kept) {
            send(bean);
        }
    }

    public void updateLevel(int level) {
        report("level", String.valueOf(level));
    }

    public void updateLuckWheel() {
        report("luckWheel", "1");
    }

    public void watchAdVideo() {
        report("adVideo", "1");
    }

    private void report(String event, String value) {
        try {
            JSONObject json = CommonParams.getCommonParams();
            json.put("event", event);
            // The value is always a string, even for counts: level 12 is sent as "12".
            json.put(AppConfig.COUNT_KEY, value);
            // org.json's put removes the name when the value is null, so an unset key or token is
            // left out of the report.
            json.put("key", key);
            json.put("token", token);
            send(new RequestBean(json.toString()));
        } catch (Exception e) {
            // A failure while building the JSON drops the report; only failures in send keep it.
            DebugLog.logVerbose("request --> " + e);
        }
    }

    private void send(RequestBean bean) {
        try {
            String secret = AppConfig.buildSecret();
            String body = AesCrypto.encryptToBase64(bean.data, secret);
            // Unix seconds: 12345678 ms becomes "12345".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // A random UUID gives each request its own nonce, which is signed together with the
            // timestamp and the encrypted body.
            String nonce = UUID.randomUUID().toString();
            Map<String, String> params = new HashMap<>();
            params.put(AppConfig.SignKeys.BODY_KEY, body);
            Map<String, String> headers = new HashMap<>();
            headers.put(AppConfig.SignKeys.TIMESTAMP_KEY, timestamp);
            headers.put(AppConfig.SignKeys.NONCE_KEY, nonce);
            headers.put(AppConfig.SignKeys.SIGN_KEY, SignUtil.sign(timestamp, nonce, body, secret));
            ApiClient.getInstance().postCallback(params, headers).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    BaseResponse result = response.body();
                    // Retrofit's body() is null for a non-2xx status, so an HTTP error counts as a
                    // failure, as does a non-success code.
                    if (result == null || result.code != AppConfig.ResultCodes.CODE_SUCCESS) {
                        keep(bean);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    keep(bean);
                }
            });
        } catch (Exception e) {
            // Errors before the call is queued, such as in encryption or signing, also keep the
            // report.
            keep(bean);
        }
    }

    /**
     * Static and synchronized so that concurrent calls cannot interleave this read, add and write
     * of the stored list, which would drop a report.
     */
    private static synchronized void keep(RequestBean bean) {
        DebugLog.logVerbose("request --> kept for the next init");
        List<RequestBean> list = TokenStore.getRequestList();
        list.add(bean);
        TokenStore.setRequestList(list);
    }
}
