/*
 * Message id storage bound to the preference key "ReceivedMessageSet"; all reading and writing
 * comes from MessagesStorage.
 */
package com.elvevan.android.push_lite.repo.push.local.messages;

import android.content.SharedPreferences;

public class ReceivedMessagesStorage extends MessagesStorage {

    public static final String RECEIVED_MESSAGE_SET = "ReceivedMessageSet";

    public ReceivedMessagesStorage(SharedPreferences sharedPreferences) {
        super(sharedPreferences, RECEIVED_MESSAGE_SET);
    }
}
