/*
 * Severity levels passed to GIBLogsHandler, ordered from ERROR down to VERBOSE.
 */
package com.lormero.sdk;

import androidx.annotation.Keep;

@Keep
public enum LogType {
    ERROR,
    WARN,
    INFO,
    VERBOSE
}
