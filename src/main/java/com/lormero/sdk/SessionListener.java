/*
 * Callback for SessionListener; onSessionOpened receives the opened session id.
 */
package com.lormero.sdk;

import androidx.annotation.Keep;

@Keep
public interface SessionListener {
    public void onSessionOpened(String sessionId);
}
