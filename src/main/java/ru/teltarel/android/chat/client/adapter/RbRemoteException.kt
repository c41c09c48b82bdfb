/*
 * An open ChatException subtype that takes a message and an optional cause.
 */
package ru.teltarel.android.chat.client.adapter

import ru.soltavex.chat.ChatException

open class RbRemoteException(message: String, cause: Throwable? = null) :
    ChatException(message, cause)
