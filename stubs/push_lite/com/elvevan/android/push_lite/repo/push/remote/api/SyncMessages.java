package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) message sync: a page of the device's messages from
 * the push server, after the given sync token, and the token for the next page.
 */
public class SyncMessages {

  public static final class Request implements BaseRequest {

    public final DeviceAddress deviceAddress;
    public final int batchSize;
    public final String sessionKey;
    public final String syncToken;

    private Request(Builder builder) {
      deviceAddress = builder.deviceAddress;
      batchSize = builder.batchSize;
      sessionKey = builder.sessionKey;
      syncToken = builder.syncToken;
    }

    @Override
    public JSONObject getJson() throws JSONException {
      return new JSONObject().put("deviceAddress", deviceAddress.toJson()).put("batchSize", batchSize)
          .put("sessionKey", sessionKey).put("syncToken", syncToken);
    }

    @Override
    public String getPath() {
      return "/service/messages/sync";
    }

    public static class Builder {
      private final DeviceAddress deviceAddress;
      private final int batchSize;
      private String sessionKey;
      private String syncToken;

      public Builder(DeviceAddress deviceAddress, int batchSize) {
        this.deviceAddress = deviceAddress;
        this.batchSize = batchSize;
      }

      public Builder sessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
      }

      public Builder syncToken(String syncToken) {
        this.syncToken = syncToken;
        return this;
      }

      public Request build() {
        return new Request(this);
      }
    }
  }

  public static final class Response extends BaseResponse {

    public final List<PushMessage> pushMessages;
    public final String nextSyncToken;

    private Response(SystemError systemError, String serviceError, List<PushMessage> pushMessages, String nextSyncToken) {
      super(systemError, serviceError);
      this.pushMessages = pushMessages;
      this.nextSyncToken = nextSyncToken;
    }

    public static Response decode(JSONObject json, String serverId) throws JSONException {
      List<PushMessage> messages = new ArrayList<>();
      JSONArray array = json.optJSONArray("pushMessage");
      for (int i = 0; array != null && i < array.length(); i++) {
        messages.add(new PushMessage(array.getJSONObject(i), serverId));
      }
      return new Response(
          json.has("systemError") ? new SystemError(json.getJSONObject("systemError")) : null,
          json.has("serviceError") ? json.getString("serviceError") : null,
          messages,
          json.has("nextSyncToken") ? json.getString("nextSyncToken") : null);
    }
  }
}
