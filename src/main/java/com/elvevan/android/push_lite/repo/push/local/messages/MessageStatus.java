/*
 * Lists the two states a message can have: UNREAD or RECEIVED.
 */
package com.elvevan.android.push_lite.repo.push.local.messages;

public enum MessageStatus {
    UNREAD,
    RECEIVED,
}
