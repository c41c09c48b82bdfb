/*
 * Chat exception whose message comes from the first constructor argument, which is passed to the
 * ChatException constructor.
 */
package ru.soltavex.chat.phoenix;

import ru.soltavex.chat.ChatException;
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope;

public final class ChatFatalReplyException extends ChatException {

    public ChatFatalReplyException(String message, PhoenixEnvelope errorResponseEnvelope) {
        super(message);
    }

}
