/*
 * Payload carrying a message body and a temporary id.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class SendMessagePayload {

    public String getBody() {
        return body;
    }

    public String body;

    public String getTemporaryId() {
        return temporaryId;
    }

    public String temporaryId;

    /**
     * Leaves temporaryId null; the two-argument constructor is the non-deprecated path.
     */
    @Deprecated
    public SendMessagePayload(String body) {
        this.body = body;
    }

    public SendMessagePayload(String body, String temporaryId) {
        this.body = body;
        this.temporaryId = temporaryId;
    }
}
