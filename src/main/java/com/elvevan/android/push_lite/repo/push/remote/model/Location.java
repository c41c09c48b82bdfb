/*
 * Holds one position fix for serialising into requests. Builder requires latitude and longitude
 * and leaves dateTime null and accuracy 0.0 unless they are set.
 */
package com.elvevan.android.push_lite.repo.push.remote.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Location implements JsonModel {
    public final double longitude;
    public final double latitude;
    public final DateTime dateTime;
    public final double accuracy;

    private Location(Builder b) {
        this.longitude = b.longitude;
        this.latitude = b.latitude;
        this.dateTime = b.dateTime;
        this.accuracy = b.accuracy;
    }

    /**
     * Latitude, longitude and accuracy are always written, and org.json rejects NaN or infinite
     * doubles with JSONException; dateTime is nested only when it is set.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.accumulate("latitude", latitude);
        json.accumulate("longitude", longitude);

        if (dateTime != null) {
            json.accumulate("dateTime", dateTime.toJson());
        }

        json.accumulate("accuracy", accuracy);

        return json;
    }

    public static final class Builder {
        public final double longitude;
        public final double latitude;
        public DateTime dateTime;
        public double accuracy;

        /**
         * The arguments come latitude first, then longitude, which is the reverse of the field
         * declaration order.
         */
        public Builder(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Builder accuracy(double val) {
            accuracy = val;
            return this;
        }

        public Location build() {
            return new Location(this);
        }

        public Builder dateTime(DateTime val) {
            dateTime = val;
            return this;
        }
    }
}
