/*
 * Message id storage bound to the preference key "ReceivedPushSet"; all reading and writing comes
 * from MessagesStorage.
 */
package com.elvevan.android.push_lite.repo.push.local.messages;

import android.content.SharedPreferences;

public class ReceivedPushStorage extends MessagesStorage {

    public static final String RECEIVED_PUSH_SET = "ReceivedPushSet";

    public ReceivedPushStorage(SharedPreferences sharedPreferences) {
        super(sharedPreferences, RECEIVED_PUSH_SET);
    }

}
