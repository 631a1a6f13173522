package com.evraria.lib_base.listener;

/**
 * Reports one request: onLoad when it starts, then onSuccess or onError.
 */
public interface BaseCallBackListener<T> {
    void onLoad();

    void onSuccess(T data);

    void onError(String message);
}
