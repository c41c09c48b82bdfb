/*
 * Supplies the FCM implementation of PushClient under the pns name "gcm". It reports the sender id
 * read from the gcm_defaultSenderId string resource, returns the token cached in
 * FcmPushService.newToken and sends upstream acknowledgements through FirebaseMessaging. When no
 * token is cached, the first getToken call starts an asynchronous instance-id request and throws
 * InvalidTokenException. Completion of that request stores any token, sets isTokenRequested and
 * calls PushRegistrationIntentService.register, which restarts registration. Later calls that
 * still find no token throw IOException instead.
 */
package com.elvevan.android.push_lite.fcm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import com.elvevan.android.push_lite.PushClient;
import com.elvevan.android.push_lite.PushRegistrationIntentService;
import com.elvevan.android.push_lite.exception.InvalidTokenException;
import com.elvevan.android.push_lite.utils.CommonUtils;
import com.elvevan.android.push_lite.utils.Logger;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class FcmPushClient extends PushClient {

  public static final String TAG = FcmPushClient.class.getName();

  public static final String GOOGLE_PUSH_NOTIFICATION_SERVICE = "gcm";

  public final Logger logger;
  public final String fcmSenderId;

  /**
   * Set only when a token request completes, whether or not it succeeded, and never reset. Until
   * then, every getToken call that finds no cached token starts another request.
   */
  public boolean isTokenRequested = false;

  public static final String META_LOGS = "com.pushserver.android.logs";

  public FcmPushClient(Context context) {
    super(context);

    Bundle metaData = CommonUtils.getMetaData(context);
    // Logging is switched on by the META_LOGS manifest meta-data flag and is off when the flag is
    // absent.
    boolean showLogs = metaData.getBoolean(META_LOGS, false);
    logger = new Logger(showLogs, TAG);
    fcmSenderId = CommonUtils.getStringResourceByName(context,
        "gcm_defaultSenderId");

    logger.d("FCM sender id = " + fcmSenderId);
  }

  @Override
  public String getSenderId() {
    return fcmSenderId;
  }

  @Override
  public String getToken(final Context context)
      throws InvalidTokenException, IOException {
    String fcmToken = FcmPushService.newToken;
    if (TextUtils.isEmpty(fcmToken)) {
      if (isTokenRequested) {
        // A request has already completed without producing a token. PushRegistrationIntentService
        // logs this IOException and cancels when FCM is the sole client, or omits FCM's token when
        // there are several clients.
        throw new IOException();
      } else {
        requestToken(context);
        throw new InvalidTokenException("Invalid token requested from FCM: " + fcmToken);
      }
    }
    return fcmToken;
  }

  @Override
  public void sendAck(Context context, String messageId) {
    final String to = fcmSenderId + "@gcm.googleapis.com";

    Bundle transportData = new Bundle();
    transportData.putString("processed", "true");

    logger.d("Send ack to FCM for messageId = " + messageId);

    FirebaseMessaging firebaseMessaging = FirebaseMessaging
        .getInstance();
    Bundle finalMessage = new Bundle();
    Map<String, String> data = new ArrayMap<>();
    if (TextUtils.isEmpty(to)) {
      throw new IllegalArgumentException("Invalid to: " + to);
    }
    finalMessage.putString("google.to", to);
    // The id is "ack" plus the incoming message id, e.g. "ack123". A random UUID is used when the
    // incoming id is null, so the upstream message always carries an id.
    finalMessage.putString("google.message_id",
        messageId != null ? "ack" + messageId : UUID.randomUUID().toString());
    Bundle messageBundle = new Bundle();
    for (Map.Entry<String, String> entry : data.entrySet()) {
      messageBundle.putString(entry.getKey(), entry.getValue());
    }

    messageBundle.putAll(finalMessage);
    finalMessage.remove("from");
    firebaseMessaging.send(new RemoteMessage(messageBundle));
    logger.d("Ack to FCM for messageId = " + messageId + " is sent");
  }

  @Override
  public String getPns() {
    return GOOGLE_PUSH_NOTIFICATION_SERVICE;
  }

  private void requestToken(final Context context) {
    // continueWith maps the instance-id result to its token. If the instance-id task failed,
    // getResult throws inside the continuation, which makes tokenTask fail; that is why the
    // listener checks isSuccessful.
    Task<String> tokenTask = FirebaseInstanceId.getInstance().getInstanceId()
        .continueWith(instanceId -> instanceId.getResult().getToken());
    tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
      @Override
      public void onComplete(@NonNull Task<String> task) {
        isTokenRequested = true;
        if (task.isSuccessful()) {
          String token = task.getResult();
          FcmPushService.newToken = token;
        }
        // Registration is triggered even when the request failed. In that case the next getToken
        // call throws IOException rather than requesting again.
        PushRegistrationIntentService.register(context);
      }
    });
  }
}
