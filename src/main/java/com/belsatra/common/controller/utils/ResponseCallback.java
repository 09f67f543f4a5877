/*
 * A single-method callback that passes a result of type T back to the caller; the result may be
 * null.
 */
package com.belsatra.common.controller.utils;

public interface ResponseCallback<T> {

    void onResult(T result);
}
