/*
 * Request holder for a page of messages: an access token, an optional cursor and a limit. The
 * three constructors set progressively more fields, and any field not passed stays at its default.
 */
package ru.soltavex.chat.model.graphql.requests;

public class MessagesFeedRequest {

    public String accessToken;
    public String cursor;
    /**
     * Defaults to UNINITIALIZED_LIMIT_VALUE (-1) unless a constructor taking a limit overwrites
     * it; cursor likewise stays null unless given.
     */
    public int limit = UNINITIALIZED_LIMIT_VALUE;

    public static final int UNINITIALIZED_LIMIT_VALUE = -1;

    public MessagesFeedRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCursor() {
        return cursor;
    }

    public int getLimit() {
        return limit;
    }

    public MessagesFeedRequest(String accessToken, int limit) {
        this.accessToken = accessToken;
        this.limit = limit;
    }

    public MessagesFeedRequest(String accessToken, String cursor, int limit) {
        this.accessToken = accessToken;
        this.cursor = cursor;
        this.limit = limit;
    }
}
