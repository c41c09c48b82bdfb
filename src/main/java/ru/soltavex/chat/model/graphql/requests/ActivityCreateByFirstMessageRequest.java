/*
 * Plain request holder for an access token, a channel identifier and a text, all set together in
 * the constructor. The fields are public and not final, so callers may still reassign them after
 * construction.
 */
package ru.soltavex.chat.model.graphql.requests;

public class ActivityCreateByFirstMessageRequest {

    public String accessToken;
    public String channelIdentifier;
    public String text;

    public ActivityCreateByFirstMessageRequest(final String accessToken, String channelIdentifier, String text) {
        this.accessToken = accessToken;
        this.channelIdentifier = channelIdentifier;
        this.text = text;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getChannelIdentifier() {
        return channelIdentifier;
    }

    public String getText() {
        return text;
    }
}
