/*
 * Thin wrapper around one shared Gson instance that turns JSON text into objects.
 */
package com.belsatra.common.controller.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 解析器
 * 
 */
public final class GsonUtil {

    private static Gson gson = null;

    static {
        gson = new Gson();
    }

    /**
     * Returns null on any parse failure, after printing the stack trace.
     */
    public static Object fromJson(String jsonStr, Class<?> tClass) {
        Object result = null;
        try {
            if (gson != null) {
                result = gson.fromJson(jsonStr, tClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike fromJson, parse exceptions reach the caller. The type must describe a List, because
     * the result is returned as one.
     */
    public static List<?> fromJsonList(String jsonStr, Type type) {
        if (gson != null) {
            return gson.fromJson(jsonStr, type);
        }

        return null;
    }

}
