/*
 * Declares no methods; AvatarImageLoader.display only stores it and tests it for null.
 */
package com.belsatra.common.controller.utils;

public interface ImageLoadCallback {

}
