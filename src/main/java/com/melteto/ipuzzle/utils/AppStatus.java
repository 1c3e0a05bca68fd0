/*
 * Integer status codes for the app: recycled (-1) and normal (1).
 */
package com.melteto.ipuzzle.utils;

public class AppStatus {
    public static final int STATUS_RECYCLE = -1;
    public static final int STATUS_NORMAL = 1;
}
