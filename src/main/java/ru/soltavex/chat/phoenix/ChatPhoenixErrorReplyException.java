/*
 * Chat exception built around a Phoenix envelope; its constructor implicitly calls the no-argument
 * ChatException constructor.
 */
package ru.soltavex.chat.phoenix;

import ru.soltavex.chat.ChatException;
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope;

public class ChatPhoenixErrorReplyException extends ChatException {

    public ChatPhoenixErrorReplyException(PhoenixEnvelope errorPayload) {
    }
}
