/*
 * Adapts a SubscriberOnNextListener to the call lifecycle. Only onNext reaches the listener,
 * errors become toasts, and onStart and onCompleted are empty hooks for subclasses such as
 * LoadingSubscriber.
 */
package com.solladex.base.http.subscribers;

import com.solladex.app.util.Util;

/**
 * Receives the answer of one API call on the main thread; an error is shown as a toast.
 */
public class NoLoadingSubscriber<T> {

    private final SubscriberOnNextListener<T> mOnNextListener;

    public NoLoadingSubscriber(SubscriberOnNextListener<T> onNextListener) {
        mOnNextListener = onNextListener;
    }

    public void onStart() {
    }

    public void onNext(T t) {
        // A null listener fails here, at the first successful answer.
        mOnNextListener.onNext(t);
    }

    public void onError(String message) {
        Util.showToastTip(message);
    }

    /** Called last, after onNext or onError. */
    public void onCompleted() {
    }
}
