/*
 * Wraps a device address string and maps it to and from a JSON object with a single deviceAddress
 * key; put drops the key for a null address, which is then read back as null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAddress implements JsonModel {
    public final String deviceAddress;

    public DeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceAddress", deviceAddress);
        return json;
    }

    public DeviceAddress(JSONObject json) throws JSONException {
        deviceAddress = json.has("deviceAddress") ? json.getString("deviceAddress") : null;
    }
}
