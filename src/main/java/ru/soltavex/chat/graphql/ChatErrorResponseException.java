package ru.soltavex.chat.graphql;

import io.aexp.nodes.graphql.internal.Error;

/**
 * A GraphQL answer that came with errors; the message joins the server's error texts.
 */
public final class ChatErrorResponseException extends RuntimeException {

    public final Error[] errors;

    public ChatErrorResponseException(String message, Error[] errors) {
        super(message + ": " + describe(errors));
        this.errors = errors;
    }

    private static String describe(Error[] errors) {
        StringBuilder text = new StringBuilder();
        for (Error error : errors) {
            if (text.length() > 0) {
                text.append("; ");
            }
            text.append(error.getMessage());
        }
        return text.toString();
    }
}
