package com.gl.reonlinegame.utils;

/**
 * 网络监听
 */
public interface NetworkCallback {
    /**
     * VPN已经打开
     */
    void openVpn();
}
