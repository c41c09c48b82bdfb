/*
 * Models one call to the message sync endpoint. Request gathers the device address, batch size,
 * sync token, session key, optional geo fields and lists of received and read message ids, and
 * getJson turns them into the request body. Response.decode turns the reply JSON into an immutable
 * Response holding push messages, read ids, nextSyncToken and two flags. A caller can pass
 * nextSyncToken back through Builder.syncToken when needYetAnotherRequest asks for a further call.
 * Both classes are assembled only through their builders, because their constructors are private.
 */
package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncMessagesWithEnrichment {
    /**
     * Immutable once built, with every field copied from the Builder, which is the only way to
     * create one.
     */
    public static final class Request implements BaseRequest {
        public final DeviceAddress deviceAddress;
        public final int batchSize;
        public final String syncToken;
        public final String sessionKey;
        public final String geoMessageId;
        public final String latitude;
        public final String longitude;
        /**
         * The list is held by reference, not copied, so changes made to the caller's list before
         * getJson runs show up in the JSON.
         */
        public final List<String> receivedMessageIds;
        public final List<String> readMessageIds;

        private Request(Builder b) {
            this.deviceAddress = b.deviceAddress;
            this.batchSize = b.batchSize;
            this.syncToken = b.syncToken;
            this.sessionKey = b.sessionKey;
            this.geoMessageId = b.geoMessageId;
            this.latitude = b.latitude;
            this.longitude = b.longitude;
            this.receivedMessageIds = b.receivedMessageIds;
            this.readMessageIds = b.readMessageIds;
        }

        /**
         * accumulate with a null value leaves the key out, so optional strings that were never set
         * do not appear, while batchSize is always written, even when it is 0. Example: only an
         * address "a" and batch size 20 give
         * {"deviceAddress":{"deviceAddress":"a"},"batchSize":20}.
         */
        @Override
        public JSONObject getJson() throws JSONException {
            JSONObject json = new JSONObject();

            if (deviceAddress != null) {
                json.accumulate("deviceAddress", deviceAddress.toJson());
            }

            json.accumulate("batchSize", batchSize);
            json.accumulate("syncToken", syncToken);
            json.accumulate("sessionKey", sessionKey);
            json.accumulate("geoMessageId", geoMessageId);
            json.accumulate("latitude", latitude);
            json.accumulate("longitude", longitude);

            // A null list leaves the key out, while an empty list sends an empty array; the wire
            // key is the singular receivedMessageId.
            if (receivedMessageIds != null) {
                JSONArray ids = new JSONArray();
                for (String id: receivedMessageIds) {
                    ids.put(id);
                }
                json.accumulate("receivedMessageId", ids);
            }

            if (readMessageIds != null) {
                JSONArray ids = new JSONArray();
                for (String id: readMessageIds) {
                    ids.put(id);
                }
                json.accumulate("readMessageId", ids);
            }

            return json;
        }

        @Override
        public String getPath() {
            return "/service/messages/syncWithEnrichment";
        }

        /**
         * The constructor takes the two required values as final fields; every other field starts
         * null and is set by chained setters, each of which returns this.
         */
        public static class Builder {
            public final DeviceAddress deviceAddress;
            public final int batchSize;
            public String syncToken;
            public String sessionKey;
            public List<String> receivedMessageIds;
            public List<String> readMessageIds;

            public String geoMessageId;
            public String latitude;
            public String longitude;

            public Builder(DeviceAddress deviceAddress, int batchSize) {
                this.deviceAddress = deviceAddress;
                this.batchSize = batchSize;
            }

            public Request build() {
                return new Request(this);
            }

            public Builder geoMessageId(String val) {
                geoMessageId = val;
                return this;
            }

            public Builder latitude(String val) {
                latitude = val;
                return this;
            }

            public Builder longitude(String val) {
                longitude = val;
                return this;
            }

            public Builder readMessageIds(List<String> val) {
                readMessageIds = val;
                return this;
            }

            public Builder receivedMessageIds(List<String> val) {
                receivedMessageIds = val;
                return this;
            }

            public Builder sessionKey(String val) {
                sessionKey = val;
                return this;
            }

            public Builder syncToken(String val) {
                syncToken = val;
                return this;
            }
        }
    }

    /**
     * Every field is null when its key is absent from the reply, so callers must tell "not sent"
     * apart from false or empty.
     */
    public static final class Response extends BaseResponse {
        public final List<PushMessage> pushMessages;
        public final List<String> readMessageIds;
        public final String nextSyncToken;
        public final Boolean needYetAnotherRequest;
        public final Boolean needSessionKey;

        /**
         * Reads each known key only if it is present, so a missing key leaves its field null
         * instead of failing, while a key that is present with the wrong type makes the org.json
         * getters throw JSONException. Each push message is built with the given salt. Example:
         * {"pushMessage":[],"needYetAnotherRequest":true} gives an empty pushMessages list,
         * needYetAnotherRequest TRUE, and null for readMessageIds, nextSyncToken and
         * needSessionKey.
         */
        public static Response decode(JSONObject json, String salt) throws JSONException {
            Builder b = new Builder();

            if (json.has("systemError")) {
                JSONObject obj = json.getJSONObject("systemError");
                if (obj != null) {
                    b.systemError(new SystemError(obj));
                }
            }

            if (json.has("serviceError")) {
                b.serviceError(json.getString("serviceError"));
            }

            if (json.has("pushMessage")) {
                JSONArray pushMessagesArr = json.getJSONArray("pushMessage");
                List<PushMessage> msgList = new ArrayList<>(pushMessagesArr.length());
                for (int i = 0; i < pushMessagesArr.length(); i++) {
                    msgList.add(new PushMessage(pushMessagesArr.getJSONObject(i), salt));
                }
                b.pushMessages(msgList);
            }

            if (json.has("readMessageId")) {
                JSONArray arr = json.getJSONArray("readMessageId");
                List<String> ids = new ArrayList<>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    ids.add(arr.getString(i));
                }
                b.readMessageIds(ids);
            }

            // The flags are boxed Booleans, so an absent flag stays null instead of defaulting to
            // false.
            b.nextSyncToken(json.has("nextSyncToken") ? json.getString("nextSyncToken") : null);
            b.needYetAnotherRequest(json.has("needYetAnotherRequest") ? json.getBoolean("needYetAnotherRequest") : null);
            b.needSessionKey(json.has("needSessionKey") ? json.getBoolean("needSessionKey") : null);

            return b.build();
        }

        /**
         * The error fields go to the base class, and toString later reads them back as systemError
         * and serviceError.
         */
        private Response(Builder b) {
            super(b.systemError, b.serviceError);
            this.pushMessages = b.pushMessages;
            this.readMessageIds = b.readMessageIds;
            this.nextSyncToken = b.nextSyncToken;
            this.needYetAnotherRequest = b.needYetAnotherRequest;
            this.needSessionKey = b.needSessionKey;
        }

        @Override
        public String toString() {
            return "SyncMessages.Response{" +
                "pushMessages=" + pushMessages +
                ", readMessageIds=" + readMessageIds +
                ", nextSyncToken='" + nextSyncToken + '\'' +
                ", needYetAnotherRequest=" + needYetAnotherRequest +
                ", needSessionKey=" + needSessionKey +
                ", systemError=" + systemError +
                ", serviceError=" + serviceError +
                '}';
        }

        /**
         * Private, so only decode can assemble a Response.
         */
        private static final class Builder {
            public List<PushMessage> pushMessages;
            public List<String> readMessageIds;
            public String nextSyncToken;
            public Boolean needYetAnotherRequest;
            public Boolean needSessionKey;

            public SystemError systemError;
            public String serviceError;

            public Builder() {
            }

            public Response build() {
                return new Response(this);
            }

            public Builder needSessionKey(Boolean val) {
                needSessionKey = val;
                return this;
            }

            public Builder needYetAnotherRequest(Boolean val) {
                needYetAnotherRequest = val;
                return this;
            }

            public Builder nextSyncToken(String val) {
                nextSyncToken = val;
                return this;
            }

            public Builder pushMessages(List<PushMessage> val) {
                pushMessages = val;
                return this;
            }

            public Builder readMessageIds(List<String> val) {
                readMessageIds = val;
                return this;
            }

            public Builder systemError(SystemError val) {
                systemError = val;
                return this;
            }

            public Builder serviceError(String val) {
                serviceError = val;
                return this;
            }
        }

    }

}
