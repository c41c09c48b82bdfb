/*
 * Payload pairing an activity id with a flag read through isShowSurvey, both supplied to the
 * constructor.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class LeftPayload {

    public LeftPayload(String activityId, boolean showSurvey) {
        this.activityId = activityId;
        this.showSurvey = showSurvey;
    }

    public String getActivityId() {
        return activityId;
    }

    public boolean isShowSurvey() {
        return showSurvey;
    }

    public String activityId;
    public boolean showSurvey;
}
