/*
 * Callback that receives a log entry's severity, class tag and message text.
 */
package com.lormero.sdk;

import androidx.annotation.Keep;

@Keep
public interface GIBLogsHandler {
    void handle(LogType type, String classTag, String msg);
}
