/*
 * Builds the JSON body that sends a message to a device's inbox, and reads the server's reply back
 * into an immutable response. A caller gives Request.Builder the device address and content,
 * optionally marks the message as a system message, then calls build. getJson and getPath then
 * supply the body and the fixed path. The reply JSON goes through Response.decode, which passes
 * only the keys that are present into a private builder, so any absent field stays null and the
 * error values are handed to BaseResponse.
 */
package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.Getter;

public class InMessageSend {

    /**
     * Request that sends a message to the inbox.
     */
    public static final class Request implements BaseRequest {

        public static class Builder {
            private final String content;
            /**
             * Stays false unless systemType(true) is called, so a message built without that call
             * is sent as a non-system message.
             */
            private boolean systemType;

            private final DeviceAddress deviceAddress;

            public Builder(DeviceAddress deviceAddress, String content) {
                this.deviceAddress = deviceAddress;
                this.content = content;
            }

            public Builder systemType(boolean isSystemType) {
                this.systemType = isSystemType;
                return this;
            }

            public Request build() {
                return new Request(this);
            }
        }


        public final DeviceAddress deviceAddress;
        public final String content;
        public final boolean systemType;

        private Request(Builder builder) {
            this.deviceAddress = builder.deviceAddress;
            this.content = builder.content;
            this.systemType = builder.systemType;
        }

        @Override
        public JSONObject getJson() throws JSONException {
            // A null deviceAddress leaves that key out. systemType is always written. A null
            // content leaves no content key, because putting a null value removes the name.
            JSONObject jsonnn = new JSONObject();
            if (deviceAddress != null) {
                jsonnn.accumulate("deviceAddress", deviceAddress.toJson());
            }
            jsonnn.accumulate("content", content);
            jsonnn.accumulate("systemType", systemType);
            return jsonnn;
        }

        @Override
        public String getPath() {
            return "/service/inbox/send";
        }

    }

    public static final class Response extends BaseResponse {

        /**
         * Holds the millisecond count read from the nested sentAt.millis field as a long.
         */
        public static final class DateTime {
            @Getter
            public final long millis;

            public DateTime(long millis) { this.millis = millis; }

        }


        /**
         * Reads each known key only when it is present. For example, a reply of {"messageId":"m1"}
         * decodes to messageId m1, with sentAt, systemError and serviceError all null.
         */
        public static Response decode(JSONObject jso) throws JSONException {
            Response.Builder builder = new Response.Builder();

            if (jso.has("systemError")) {
                JSONObject jse = jso.getJSONObject("systemError");
                if (jse!= null) {
                    builder.systemError(new SystemError(jse));
                }
            }

            if (jso.has("serviceError")) {
                String serviceError = jso.getString("serviceError");
                builder.serviceError(serviceError);
            }

            if (jso.has("messageId")) {
                String messageId = jso.getString("messageId");
                builder.messageId(messageId);
            }

            // sentAt is set only when the nested object carries millis, so an object without it
            // leaves sentAt null. A sentAt value that is not a JSON object makes getJSONObject
            // throw a JSONException out of decode.
            if (jso.has("sentAt")) {
                JSONObject d = jso.getJSONObject("sentAt");
                if (d.has("millis")) {
                    DateTime dt = new DateTime(d.getLong("millis"));
                    builder.sentAt(dt);
                }
            }
            return builder.build();
        }


        @Getter
        public final String messageId;

        @Getter
        public final DateTime sentAt;

        private Response(Builder builder) {
            super(builder.systemError, builder.serviceError);
            this.messageId = builder.messageId;
            this.sentAt = builder.sentAt;
        }


        /**
         * Private, so decode is the only way a Response is created. Each setter returns the
         * builder so calls can be chained.
         */
        private static final class Builder {
            private SystemError systemError;
            private String serviceError;

            private String messageId;
            private DateTime sentAt;

            public Builder() {}

            public Response build() {
                return new Response(this);
            }

            public Builder messageId(String messageId) {
                this.messageId = messageId;
                return this;
            }

            public Builder sentAt(DateTime sentAt) {
                this.sentAt = sentAt;
                return this;
            }

            public Builder serviceError(String error) {
                this.serviceError = error;
                return this;
            }
            public Builder systemError(SystemError error) {
                this.systemError = error;
                return this;
            }
        }

    }

}
