/*
 * A generic envelope parsed by Gson, with the payload typed by T. Callers read status before
 * trusting data.
 */
package com.belvevex.shoppingguide.network;

/**
 * 接口返回：status 0 为成功
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
