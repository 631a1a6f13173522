package com.evraria.lib_network.discory;

/**
 * Receives the outcome of one {@link AndroidObservable}, on the main thread.
 */
public abstract class DefaultObserver<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(String message);
}
