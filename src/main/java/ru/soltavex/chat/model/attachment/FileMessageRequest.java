/*
 * Holds four values, each set once by the constructor: an access token, an activity id, a
 * temporary id and a file resource. All four fields are public and final, so the getters only
 * mirror them and a new instance is needed to change any value.
 */
package ru.soltavex.chat.model.attachment;

public final class FileMessageRequest {

    public final String accessToken;
    public final String activityId;
    public final String temporaryId;
    public final FileResource attachment;

    public FileMessageRequest(final String accessToken, final String activityId, final String temporaryId, final FileResource attachment) {
        this.accessToken = accessToken;
        this.activityId = activityId;
        this.temporaryId = temporaryId;
        this.attachment = attachment;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getActivityId() {
        return activityId;
    }

    public FileResource getAttachment() {
        return attachment;
    }

    public String getTemporaryId() {
        return temporaryId;
    }
}
