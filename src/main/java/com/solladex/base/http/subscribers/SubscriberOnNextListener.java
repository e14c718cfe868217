/*
 * Callback for the data of a successful call, run on the main thread; failures never reach it.
 */
package com.solladex.base.http.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
