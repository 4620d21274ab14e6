package com.gl.reonlinegame.installreferrer;

/**
 * 安装来源回调
 */
public interface InstallReferrerCallback {

    void onSuccess(String referrer);

    /**
     * @param responseCode InstallReferrerClient.InstallReferrerResponse code
     */
    void onFail(int responseCode);
}
