/*
 * Message id storage bound to the preference key "UnreadMessageSet"; all reading and writing comes
 * from MessagesStorage.
 */
package com.elvevan.android.push_lite.repo.push.local.messages;

import android.content.SharedPreferences;

public class UnreadMessagesStorage extends MessagesStorage {

    public static final String UNREAD_MESSAGES = "UnreadMessageSet";

    public UnreadMessagesStorage(SharedPreferences sharedPreferences) {
        super(sharedPreferences, UNREAD_MESSAGES);
    }

}
