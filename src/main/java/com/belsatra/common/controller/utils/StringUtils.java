/*
 * String helpers: a check for null or empty, and a fixed-length cache file name made from a URL's
 * MD5 digest.
 */
package com.belsatra.common.controller.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 字符串工具类
 * 
 */
public final class StringUtils {

    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; " " does not.
        return str == null || str.length() == 0;
    }

    /**
     * 由url得到本地缓存的文件名（url的MD5）
     */
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // Signum 1 reads the 16 digest bytes as a positive number, and %032x pads with zeros,
            // so the name is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // A null url also lands here, as a NullPointerException wrapped in
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

}
