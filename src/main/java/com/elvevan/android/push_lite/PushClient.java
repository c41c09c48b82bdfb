/*
 * Abstract push transport: subclasses acknowledge a message by id and supply a token, which may
 * fail with InvalidTokenException or IOException, a sender id and a Pns string.
 */
package com.elvevan.android.push_lite;

import android.content.Context;

import com.elvevan.android.push_lite.exception.InvalidTokenException;

import java.io.IOException;

public abstract class PushClient {

    /**
     * The context is accepted but not stored.
     */
    public PushClient(Context context) {
        super();
    }

    abstract public void sendAck(Context context, String messageId);

    abstract public String getToken(Context context) throws InvalidTokenException, IOException;

    abstract public String getSenderId();

    abstract public String getPns();
}
