/*
 * Receives FCM callbacks. A new token is cached in the static newToken field, which
 * FcmPushClient.getToken reads, and triggers a debounced registration. An incoming message from
 * the configured sender is converted to a Bundle and queued on PushRegistrationIntentService as a
 * "gcm" push.
 */
package com.elvevan.android.push_lite.fcm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import com.elvevan.android.push_lite.PushClient;
import com.elvevan.android.push_lite.PushRegistrationIntentService;
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper;
import com.elvevan.android.push_lite.utils.CommonUtils;
import com.elvevan.android.push_lite.utils.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * {@link FirebaseMessagingService} implementation.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class FcmPushService extends FirebaseMessagingService {

  public static final String TAG = FcmPushService.class.getName();
  /**
   * Static and shared with FcmPushClient within one process. It is not persisted here, so after a
   * process restart it stays null until onNewToken or FcmPushClient's token request fills it.
   */
  public static String newToken;
  public Logger log;

  /**
   * Created lazily on first use, when the service's application context is available.
   */
  private Logger getLogger() {
    if (log == null) {
      log = new Logger(getApplicationContext(), TAG);
    }

    return log;
  }

  @Override
  public void onNewToken(String token) {
    getLogger().d("On new token call: " + token);
    // Only a non-empty token that differs from the cached one triggers registration. Repeated
    // callbacks with the same token are only logged.
    if (!TextUtils.isEmpty(token) && !token.equals(newToken)) {
      getLogger().d("On FCM token refresh: " + token);
      newToken = token;
      PushRegistrationIntentService.register(this);
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    getLogger().d("Message received from FCM: " + remoteMessage.toString());

    getLogger().d("Sending push received (to server and FCM)");

    String from = remoteMessage.getFrom();

    PushClient fcmPushClient = getFcmPushClient();
    String fcmSenderId = fcmPushClient.getSenderId();
    // Messages whose sender differs from the configured FCM sender id are ignored. When the sender
    // id is null, every message is accepted.
    if (fcmSenderId != null && !fcmSenderId.equals(from)) {
      getLogger().d("Push is send via FCM from other client: " + from);
      return;
    }
    Bundle dataBundle = CommonUtils.mapToBundle(remoteMessage.getData());
    PushRegistrationIntentService.onNewPush(this,
        FcmPushClient.GOOGLE_PUSH_NOTIFICATION_SERVICE, dataBundle);
  }

  private PushClient getFcmPushClient() {
    return ConfigurationWrapper.getInstance(getApplicationContext()).get()
        .getPushClient(FcmPushClient.GOOGLE_PUSH_NOTIFICATION_SERVICE);
  }
}
