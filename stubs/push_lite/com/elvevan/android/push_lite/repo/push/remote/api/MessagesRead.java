package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for the push SDK's (push_lite, served by no registry) report to the push server of the messages read on the device. */
public class MessagesRead {

  public static final class Request implements BaseRequest {

    public final DeviceAddress deviceAddress;
    public final List<String> messageIds;

    private Request(Builder builder) {
      deviceAddress = builder.deviceAddress;
      messageIds = builder.messageIds;
    }

    @Override
    public JSONObject getJson() throws JSONException {
      return new JSONObject().put("deviceAddress", deviceAddress.toJson()).put("readMessageId", new JSONArray(messageIds));
    }

    @Override
    public String getPath() {
      return "/service/messages/read";
    }

    public static class Builder {
      private final DeviceAddress deviceAddress;
      private List<String> messageIds;

      public Builder(DeviceAddress deviceAddress) {
        this.deviceAddress = deviceAddress;
      }

      public Builder readMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
        return this;
      }

      public Request build() {
        return new Request(this);
      }
    }
  }

  public static final class Response extends BaseResponse {

    private Response(SystemError systemError, String serviceError) {
      super(systemError, serviceError);
    }

    public static Response decode(JSONObject json) throws JSONException {
      return new Response(json.has("systemError") ? new SystemError(json.getJSONObject("systemError")) : null,
          json.has("serviceError") ? json.getString("serviceError") : null);
    }
  }
}
