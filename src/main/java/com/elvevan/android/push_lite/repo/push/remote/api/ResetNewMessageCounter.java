/*
 * Builds the JSON body and path for a request that resets a device's new-message counter, and
 * turns the reply JSON into a response carrying any error details. A Request is made through its
 * Builder, then getJson and getPath supply the body and endpoint. A reply goes through
 * Response.decode, which copies whichever error entries are present into a private Builder and
 * hands them to BaseResponse.
 */
package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request and response for resetting the new message counter.
 */

public class ResetNewMessageCounter {
    public static final class Request implements BaseRequest {
        public static class Builder {

            public final DeviceAddress deviceAddress;

            public Builder(DeviceAddress deviceAddress) {
                this.deviceAddress = deviceAddress;
            }

            public Request build() {
                return new Request(this);
            }
        }

        public final DeviceAddress deviceAddress;

        public Request(Builder builder) {
            deviceAddress = builder.deviceAddress;
        }

        @Override
        public JSONObject getJson() throws JSONException {
            JSONObject json = new JSONObject();
            // With no device address the body is an empty JSON object, not one holding a null
            // entry.
            if (deviceAddress != null) {
                // The object is new, so accumulate just stores the address under this key.
                json.accumulate("deviceAddress", deviceAddress.toJson());
            }
            return json;
        }

        @Override
        public String getPath() {
            return "/service/messages/resetNewMessageCounter";
        }
    }

    public static final class Response extends BaseResponse {

        public static Response decode(JSONObject json) throws JSONException {

            Builder builder = new Builder();

            // Each error key is read only when present, so a reply with neither yields a Response
            // whose error fields are both null.
            if (json.has("systemError")) {
                JSONObject systemError = json.getJSONObject("systemError");
                if (systemError != null) {
                    builder.systemError(new SystemError(systemError));
                }
            }

            if (json.has("serviceError")) {
                builder.serviceError(json.getString("serviceError"));
            }

            return builder.build();
        }

        private Response(Builder builder) {
            super(builder.systemError, builder.serviceError);
        }

        /**
         * Being private, this builder limits Response creation to decode.
         */
        private static final class Builder {

            public String serviceError;

            public SystemError systemError;

            public Builder() {

            }

            public Response build() {
                return new Response(this);
            }

            public Builder serviceError(String serviceError) {
                this.serviceError = serviceError;
                return this;
            }

            public Builder systemError(SystemError systemError) {
                this.systemError = systemError;
                return this;
            }


        }

    }
}
