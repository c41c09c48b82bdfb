package ru.soltavex.chat;

/**
 * A failure of the chat: a reply with an error, a refused upload, a lost connection. Its message is
 * the reason, as the server or the chat's own code tells it.
 */
public class ChatException extends RuntimeException {

    public ChatException() {
        super();
    }

    public ChatException(String message) {
        super(message);
    }

    public ChatException(String message, Throwable cause) {
        super(message, cause);
    }
}
