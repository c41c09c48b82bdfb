package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.JsonModel;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) device registration: the device goes to the push
 * server (with the address it had, if any), which answers with the device's address and its public key.
 */
public class RegisterPushDevice {

  public static final class Request implements BaseRequest {

    public final JsonModel pushDeviceInfo;
    public final DeviceAddress deviceAddress;

    private Request(Builder builder) {
      pushDeviceInfo = builder.pushDeviceInfo;
      deviceAddress = builder.deviceAddress;
    }

    @Override
    public JSONObject getJson() throws JSONException {
      JSONObject json = new JSONObject().put("pushDeviceInfo", pushDeviceInfo.toJson());
      if (deviceAddress != null) {
        json.put("deviceAddress", deviceAddress.toJson());
      }
      return json;
    }

    @Override
    public String getPath() {
      return "/service/device/register";
    }

    public static class Builder {
      private final JsonModel pushDeviceInfo;
      private DeviceAddress deviceAddress;

      public Builder(JsonModel pushDeviceInfo) {
        this.pushDeviceInfo = pushDeviceInfo;
      }

      public Builder deviceAddress(DeviceAddress deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
      }

      public Request build() {
        return new Request(this);
      }
    }
  }

  public static final class Response extends BaseResponse {

    public final DeviceAddress deviceAddress;
    public final String publicKey;

    private Response(SystemError systemError, String serviceError, DeviceAddress deviceAddress, String publicKey) {
      super(systemError, serviceError);
      this.deviceAddress = deviceAddress;
      this.publicKey = publicKey;
    }

    public static Response decode(JSONObject json) throws JSONException {
      return new Response(
          json.has("systemError") ? new SystemError(json.getJSONObject("systemError")) : null,
          json.has("serviceError") ? json.getString("serviceError") : null,
          json.has("deviceAddress") ? new DeviceAddress(json.getJSONObject("deviceAddress")) : null,
          json.has("publicKey") ? json.getString("publicKey") : null);
    }
  }
}
