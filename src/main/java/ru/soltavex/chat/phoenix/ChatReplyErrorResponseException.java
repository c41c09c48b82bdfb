package ru.soltavex.chat.phoenix;

import ru.soltavex.chat.ChatException;
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope;
import ru.soltavex.chat.model.phoenix.payload.ReplyPayload;
import ru.soltavex.chat.model.phoenix.response.ErrorResponse;

/**
 * Final. A present response with a null reason passes null as the message, unlike the empty string
 * used for missing parts.
 */
public final class ChatReplyErrorResponseException extends ChatException {

    public ChatReplyErrorResponseException(PhoenixEnvelope<ReplyPayload<ErrorResponse>> errorResponseEnvelope) {
        // message is the server-provided reason, or empty when any part of the reply is missing
        super(errorResponseEnvelope != null && errorResponseEnvelope.getPayload() != null
                && errorResponseEnvelope.getPayload().getResponse() != null
                ? errorResponseEnvelope.getPayload().getResponse().getReason() : "");
    }

}
