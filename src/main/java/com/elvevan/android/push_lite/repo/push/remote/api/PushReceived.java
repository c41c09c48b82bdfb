/*
 * Builds the JSON body that reports which server message ids a device has received, and decodes
 * the server's reply, which carries only error information. The caller gives Request.Builder the
 * device address, adds the id list and the pns value, then calls build. getJson turns these fields
 * into JSON, and getPath gives the fixed endpoint path. Response.decode copies systemError and
 * serviceError into a private builder, which hands them to BaseResponse.
 */
package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceived {


    public static final class Request implements BaseRequest {

        public static class Builder {
            private final DeviceAddress deviceAddress;
            /**
             * The list is kept by reference, not copied, so changes made to it before getJson runs
             * show up in the body.
             */
            private List<String> serverMessageIds;
            private String pns;


            public Builder(DeviceAddress deviceAddress) {
                this.deviceAddress = deviceAddress;
            }

            public Builder receivedMessageIds(List<String> ids) {
                this.serverMessageIds = ids;
                return this;
            }
            public Builder pns(String pns) {
                this.pns = pns;
                return this;
            }

            public Request build() {
                return new Request(this);
            }
        }



        public final DeviceAddress deviceAddress;

        public final List<String> serverMessageIds;

        public final String pns;

        private Request(Builder builder) {
            this.deviceAddress = builder.deviceAddress;
            this.serverMessageIds = builder.serverMessageIds;
            this.pns = builder.pns;
        }

        @Override
        public JSONObject getJson() throws JSONException {
            // A null deviceAddress or a null id list leaves its key out. Each id is copied in
            // order into a new JSONArray, which is stored under the singular key serverMessageId.
            JSONObject jsonnn = new JSONObject();
            if (deviceAddress != null) {
                jsonnn.accumulate("deviceAddress", deviceAddress.toJson());
            }
            if (serverMessageIds != null) {
                JSONArray ids = new JSONArray();
                for (String messageId : serverMessageIds) {
                    ids.put(messageId);
                }
                jsonnn.accumulate("serverMessageId", ids);
            }
            // The pns value is sent under the key lib. A null pns leaves that key out, because
            // putting a null value removes the name.
            jsonnn.accumulate("lib", this.pns);

            return jsonnn;
        }

        @Override
        public String getPath() {
            return "/service/messages/pushReceived";
        }

    }

    public static final class Response extends BaseResponse {

        /**
         * A key that is missing leaves its error null, so an empty reply {} decodes to a Response
         * with neither error set.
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
            return builder.build();
        }

        private Response(Builder builder) {
            super(builder.systemError, builder.serviceError);
        }


        /**
         * Private, so decode is the only way this Response is created. Both setters return the
         * builder so calls can be chained.
         */
        private static final class Builder {
            private SystemError systemError;
            private String serviceError;

            public Builder() {
            }
            public Response build() {
                return new Response(this);
            }

            public Builder systemError(SystemError error) {
                this.systemError = error;
                return this;
            }
            public Builder serviceError(String error) {
                this.serviceError = error;
                return this;
            }
        }


    }
}
