/*
 * Payload with one activity id and no explicit constructor, so the id starts out null.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class StopActivityPayload {

    public String getActivityId() {
        return activityId;
    }

    public String activityId;
}
