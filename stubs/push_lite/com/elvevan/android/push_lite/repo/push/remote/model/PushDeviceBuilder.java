package com.elvevan.android.push_lite.repo.push.remote.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elvevan.android.push_lite.exception.PushDeviceException;
import com.elvevan.android.push_lite.utils.CommonUtils;

import org.json.JSONObject;

/** Stand-in for the push SDK's (push_lite, served by no registry) description of the device that registers for pushes. */
public class PushDeviceBuilder {

  public PushDeviceBuilder(Context context) {
  }

  /** The device as the push server registers it: its id, the app's provider id, its push address and its system. */
  public JsonModel buildPushDeviceInfo(Context context, String pushAddress, String deviceUid, String providerUid)
      throws PushDeviceException {
    if (TextUtils.isEmpty(pushAddress)) {
      throw new PushDeviceException("No push address to register", "PUSH_ADDRESS_EMPTY");
    }
    return () -> new JSONObject()
        .put("deviceUid", deviceUid)
        .put("providerUid", providerUid)
        .put("pushAddress", pushAddress)
        .put("platform", Platform.ANDROID.name())
        .put("osVersion", Build.VERSION.RELEASE)
        .put("deviceName", Build.MODEL)
        .put("appPackage", context.getPackageName())
        .put("timeZoneOffset", CommonUtils.getTimeZoneOffset());
  }
}
