/*
 * Wraps android.util.Log with a fixed tag and a common prefix, writing debug, error and warning
 * messages only when logging is enabled. The Context constructor reads that flag once from
 * ConfigurationWrapper, so later configuration changes do not affect an existing Logger.
 */
package com.elvevan.android.push_lite.utils;

import android.content.Context;
import android.util.Log;

import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper;

public final class Logger {
    /**
     * Prepended to every message, so "x" is logged as "EDNA_PUSH_LIB: x".
     */
    public static final String PREFIX = "EDNA_PUSH_LIB: ";

    public final boolean isLoggingEnable;
    public final String tag;

    public Logger(final Context aContext, final String tag) {
        this(ConfigurationWrapper.getInstance(aContext).get().isLoggingEnabled(), tag);
    }

    public Logger(final boolean isLoggingEnable, final String tag) {
        this.tag = tag;
        this.isLoggingEnable = isLoggingEnable;
    }

    public void d(final String msg) {
        if(isLoggingEnable)
            Log.d(tag, PREFIX + msg);
    }

    public void e(final String msg) {
        if(isLoggingEnable)
            Log.e(tag, PREFIX + msg);
    }

    public void w(String msg) {
        if(isLoggingEnable)
            Log.w(tag, PREFIX + msg);
    }
}
