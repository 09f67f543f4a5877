package com.belsatra.common.controller.utils;

public interface ResultCallback<T> {

    void onResult(T result);
}
