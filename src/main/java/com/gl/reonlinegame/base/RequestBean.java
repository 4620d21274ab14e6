package com.gl.reonlinegame.base;

/**
 * A statistics report that could not be delivered, kept by TokenStore until it is sent again.
 */
public class RequestBean {
    public String data;

    public RequestBean(String data) {
        this.data = data;
    }
}
