/*
 * Generic envelope returned by the Retrofit calls: a numeric status code, a message and a typed
 * payload.
 */
package com.bellalor.reward.net.api.base;

import java.io.Serializable;

public class CommonResponseBean<T> implements Serializable {
    public int code;
    public String message;
    public T data;

    /**
     * True only when code is exactly 200; any other value, including the default 0 of an unset
     * code, counts as failure.
     */
    public boolean isSuccessful() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", data=" + (data) +
                '}';
    }
}
