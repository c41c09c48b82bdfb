/*
 * Mutable request holder for an access token and a message id. It is built either empty and filled
 * through the setters, or all at once by the two-argument constructor.
 */
package ru.soltavex.chat.model.graphql.requests;

public class MarkMessageReadRequest {

    public String accessToken;
    public String messageId;

    /**
     * Leaves both fields null until the setters run.
     */
    public MarkMessageReadRequest() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MarkMessageReadRequest(String accessToken, String messageId) {
        this.accessToken = accessToken;
        this.messageId = messageId;
    }
}
