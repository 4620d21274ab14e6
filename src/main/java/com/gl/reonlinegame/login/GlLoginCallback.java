/*
 * Receives the signed-in account id and token, or an error message.
 */
package com.gl.reonlinegame.login;

/**
 * 登录回调
 */
public interface GlLoginCallback {

    void onSuccess(String id, String token);

    void onFail(String message);
}
