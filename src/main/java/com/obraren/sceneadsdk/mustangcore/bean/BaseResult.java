/*
 * Wraps one payload of any type T in a serializable holder that callers read or replace.
 */
package com.obraren.sceneadsdk.mustangcore.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BaseResult<T> implements Serializable {
    /**
     * T is unbounded, so serializing works only when a non-null payload is itself Serializable.
     */
    private T data;

    public BaseResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
