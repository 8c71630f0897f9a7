/*
 * The common envelope of server responses: a numeric status code and an info message.
 * MyStringCallback parses each body into a subclass and branches on the code. getInfo returns an
 * empty string instead of null.
 */
package com.seltarix.seller.net;

public class BaseResult {

    /**
     * StatusCode : 200
     * Info : 成功
     */

    private int StatusCode;
    private String Info;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getInfo() {
        if (Info==null){
            return "";
        }
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }
}
