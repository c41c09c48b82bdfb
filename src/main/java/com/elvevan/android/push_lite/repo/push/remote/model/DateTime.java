/*
 * Wraps an optional millisecond count and maps it to and from a JSON object with one millis key; a
 * null count is left out of the JSON and read back as null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DateTime implements JsonModel {
    public final Long millis;

    public DateTime(Long millis) {
        this.millis = millis;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.accumulate("millis", millis);
        return json;
    }

    public DateTime(JSONObject json) throws JSONException {
        millis = json.has("millis") ? json.getLong("millis") : null;
    }
}
