/*
 * A server reply whose payload is one string in data, beside code and msg.
 */
package com.gl.reonlinegame.http.response;

public class TaskTokenResponse extends BaseResponse {
    public String data;
}
