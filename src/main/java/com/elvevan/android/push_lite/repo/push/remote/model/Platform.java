/*
 * Five fixed platform constants; their declaration order sets each ordinal.
 */
package com.elvevan.android.push_lite.repo.push.remote.model;

public enum Platform {
    IOS,
    ANDROID,
    WINDOWS_PHONE,
    WINDOWS_UNIVERSAL,
    WEB;
}
