/*
 * Request holder pairing an access token with an activity id.
 */
package ru.soltavex.chat.model.graphql.requests;

public class ActivityGetRequest {

    public String accessToken;
    public String id;

    /**
     * The activityId argument is stored in the field named id, which getId returns.
     */
    public ActivityGetRequest(String accessToken, String activityId) {
        this.accessToken = accessToken;
        this.id = activityId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }
}
