/*
 * Receives HMS push callbacks. Each incoming message is turned into a Bundle and handed to
 * PushRegistrationIntentService.onNewPush under the "hcm" name. Each new token is stored in the
 * static newPushToken, which HcmPushClient.getToken reads first. A changed token also triggers a
 * new registration.
 */
package com.elvevan.android.push_lite.huawei;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import com.elvevan.android.push_lite.PushRegistrationIntentService;
import com.elvevan.android.push_lite.utils.CommonUtils;
import com.elvevan.android.push_lite.utils.Logger;

public class HcmPushService extends HmsMessageService {
  public static final String TAG = HcmPushService.class.getName();
  /**
   * Shared across the process; null until HMS delivers a token.
   */
  public static String newPushToken;

  public Logger log;

  /**
   * Created lazily because the application context is only usable once the service is attached.
   */
  private Logger getLogger() {
    if (log == null) {
      log = new Logger(getApplicationContext(), TAG);
    }

    return log;
  }

  @Override
  public void onMessageSent(final String s) {
    getLogger().d("onMessageSent : s= " + s);
  }

  @Override
  public void onSendError(final String s, final Exception e) {
    getLogger().d("onSendError : s= " + s + " e = " + e.getMessage());
  }

  private Bundle parseRemoteMessage(RemoteMessage message) {
    Bundle bundle = CommonUtils.jsonStringToBundle(message.getData());
    // An empty result from the JSON parse means the payload was not plain JSON, so it is retried
    // as base64-encoded JSON.
    if (bundle.size() == 0) {
      bundle = CommonUtils.base64JsonStringToBundle(message.getData());
    }
    return bundle;
  }

  /**
   * Message received from HCM - parse it and pass it on as a new push
   *
   * @param message Push Message
   */
  @Override
  public void onMessageReceived(RemoteMessage message) {
    getLogger().d("Message received from HCM: " + message.toString());
    getLogger().d("Sending push received (to server and HCM)");

    Bundle bundle = parseRemoteMessage(message);

    PushRegistrationIntentService.onNewPush(this, HcmPushClient.HUAWEI_PUSH_NOTIFICATION_SERVICE, bundle);
  }

  /**
   * Remember the new token and register again if it changed
   *
   * @param s token
   */
  @Override
  public void onNewToken(final String s) {
    getLogger().d("On HCM token refresh: " + s);
    if (!TextUtils.isEmpty(s)) {
      // Repeated delivery of the same token does not re-register; only a non-empty, different
      // value is stored and registered.
      if (!s.equals(newPushToken)) {
        newPushToken = s;
        PushRegistrationIntentService.register(this);
      }
    }
  }
}
