/*
 * A checked exception that carries only a message, so callers must catch it or declare it.
 */
package com.seltarix.seller.net;

/**
 * 服务器返回的非200状态码
 */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
