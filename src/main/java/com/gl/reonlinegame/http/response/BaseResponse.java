/*
 * The common envelope of a server reply: a result code and a message.
 */
package com.gl.reonlinegame.http.response;

public class BaseResponse {
    public int code;
    public String msg;
}
