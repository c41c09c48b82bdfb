/*
 * Runs push work on a background intent service for two actions: registering the device's push
 * token with the push server, and handling an incoming push message. The static onNewPush and
 * register methods build the intents, and register goes through a debouncer with a 5000 ms delay
 * so a burst of calls starts one registration. onHandleIntent dispatches by action. A push is
 * deduplicated through local preferences, broadcast to the app and acknowledged to both the server
 * and its push client. Registration collects tokens from the configured push clients, posts them
 * to the server and broadcasts the new device address or the failure cause, using the inherited
 * configuration and pushRepo.
 */
package com.elvevan.android.push_lite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevan.android.push_lite.exception.InvalidTokenException;
import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.push.remote.api.RegisterPushDevice;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;
import com.elvevan.android.push_lite.utils.Debouncer;
import com.elvevan.android.push_lite.utils.Logger;
import com.elvevan.android.push_lite.utils.PushUtils;
import com.elvevan.android.push_lite.utils.Strings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PushRegistrationIntentService extends BaseIntentService {

  public static final String TAG = PushRegistrationIntentService.class.getName();

  public static final String ACTION_REGISTER = "action.register";
  public static final String ACTION_ON_NEW_PUSH = "action.on_new_push";

  public static final String EXTRA_INCOME_MESSAGE = "extra.income_message";
  public static final String EXTRA_PNS_NAME = "extra.pns_name";

  public static final String PUSH_SERVER_CODE = "ps";
  public static final String PUSH_MESSAGE_ID = "messageId";
  public static final String PUSH_SERVER_MESSAGE_ID = "serverMessageId";
  public static final String PUSH_ALERT = "alert";
  public static final String PUSH_ONLY_SHORT_MESSAGE = "onlyPush";
  public static final String PUSH_SESSION_KEY = "sessionKey";

  public Logger logger;

  public PushRegistrationIntentService() {
    super(TAG);
    // With redelivery on, an intent whose onHandleIntent had not finished when the process died is
    // delivered again, so both handlers can see the same intent twice.
    setIntentRedelivery(true);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The logger is built here rather than in the constructor because the application context is
    // not yet attached when the service is constructed.
    this.logger = new Logger(getApplicationContext(), TAG);
  }

  @Override
  public void onHandleIntent(@Nullable Intent intent) {
    super.onHandleIntent(intent);

    if (intent == null) {
      logger.d("Incoming intent is null");
      return;
    }

    String intentAction = intent.getAction();

    logger.d("Current intent action: " + intentAction);

    // Actions other than these two are logged above and otherwise ignored.
    if (ACTION_REGISTER.equals(intentAction)) {

      sendRegisterToServer();
    } else if (ACTION_ON_NEW_PUSH.equals(intentAction)) {

      processNewPush(intent);
    }
  }

  private void processNewPush(@NonNull Intent intent) {
    Bundle data = intent.getParcelableExtra(EXTRA_INCOME_MESSAGE);

    if (data == null) {
      logger.d("Income push message is null, can`t process it");
      return;
    }

    // Messages that PushUtils.isEdnaPush rejects are dropped before any receipt is sent to the
    // server or the push client.
    if (!PushUtils.isEdnaPush(data)) {
      logger.d("Can`t find required params in push/data");
      return;
    }

    String pushServerCode = data.getString(PUSH_SERVER_CODE);
    String serverId = configuration.getServerId(pushServerCode);

    String serverMessageId = data.getString(PUSH_SERVER_MESSAGE_ID);
    // A push already recorded under its serverMessageId is neither broadcast nor forwarded, but it
    // still falls through to sendReceivedToServer below.
    if (pushRepo.getLocalPreferences().isPushReceived(serverMessageId)) {
      logger.d("push with same serverMessageId is already handled");
    } else {
      // The id is recorded before broadcasting, so a redelivered intent for the same message takes
      // the duplicate branch.
      pushRepo.getLocalPreferences().markPushPush(serverMessageId);

      String sessionKey = data.getString(PUSH_SESSION_KEY);
      // The app broadcast fires only the first time a sessionKey is seen. A later push with a new
      // serverMessageId but the same sessionKey skips the broadcast, yet still reaches the
      // full-content check.
      if (!pushRepo.getLocalPreferences().containsSessionKey(sessionKey)) {
        pushRepo.getLocalPreferences().addSessionKey(sessionKey);

        String alert = data.getString(PUSH_ALERT);
        logger.d("New edna push message received: alertText = " + alert +
            " with data: " + data);
        // The notification id joins both parts, e.g. serverId "s1" and serverMessageId "42" give
        // "s1:42".
        String id = serverId + ":" + serverMessageId;
        PushBroadcastReceiver.sendNewPushMessage(this,
            configuration.getPermissionsPrefix(), id, alert, data);
      }

      // Only the exact string "true" marks a short message. A missing key or any other value, such
      // as "True", asks MessageReceiverIntentService to fetch the full content.
      if (data.containsKey(PUSH_ONLY_SHORT_MESSAGE)
          && "true".equals(data.getString(PUSH_ONLY_SHORT_MESSAGE))) {
        logger.d("Message without full content");
      } else {
        logger.d("Message has full content");
        MessageReceiverIntentService.sendMessageReceived(this, sessionKey,
            serverId);
      }
    }
    logger.d("Sending push received (to server and cloud)");
    sendReceivedToServer(serverId, data, intent.getStringExtra(EXTRA_PNS_NAME));
  }

  private void sendReceivedToServer(String serverId, Bundle data,
      String pnsName) {

    String serverMessageId = data.getString(PUSH_SERVER_MESSAGE_ID);

    if (serverMessageId != null) {
      logger.d("Sending push received to server");
      pushRepo.getRemoteApi().markPushAsReceivedAsync(serverMessageId, serverId, pnsName);
    } else {
      logger.d("Empty serverMessageId, can`t send received to server");
    }

    if (pnsName != null) {
      // The acknowledgement goes back through the push client named by the intent's pns extra and
      // carries the message's own messageId.
      PushClient pushClient = configuration.getPushClient(pnsName);
      pushClient.sendAck(this, data.getString(PUSH_MESSAGE_ID));
    } else {
      logger.d("Empty serverMessageId, can`t send received to server");
    }
  }

  private void sendRegisterToServer() {
    String pushToken = null;

    try {
      // getToken can throw InvalidTokenException after it has started an asynchronous token
      // request. That request calls register again when it completes, so cancelling here leaves a
      // retry pending.
      pushToken = getPushToken(getApplicationContext());
    } catch (InvalidTokenException e) {
      logger.d(
          "Current push token is invalid. " + e.getMessage());
    }

    if (pushToken == null) {
      logger.d("Cancel registration");
      return;
    }

    logger.d("Current push token: " + pushToken);

    try {
      RegisterPushDevice.Response registrationTokenResponse =
          pushRepo.getRemoteApi().register(getApplicationContext(), pushToken);
      // A non-null deviceAddress is treated as success. The token is saved and both broadcasts
      // fire only when it differs from the stored one, so re-registering an unchanged token
      // broadcasts nothing.
      if (registrationTokenResponse.deviceAddress != null) {
        if (!Strings.equals(pushRepo.getLocalPreferences().getLocalPushToken(),
            pushToken)) {
          saveRegisterData(pushToken);
          logger.d("Send device address updated deviceAddress = " +
              registrationTokenResponse.deviceAddress.deviceAddress);
          PushBroadcastReceiver.sendDeviceAddressUpdated(this,
              configuration.getPermissionsPrefix(),
              registrationTokenResponse.deviceAddress.deviceAddress);

          logger.d("Send new receiver id ");
          PushBroadcastReceiver.sendNewReceiverId(this,
              configuration.getPermissionsPrefix(), pushToken);
        }
      } else {
        // serviceError takes precedence over systemError.errorCode. When neither is set, a null
        // cause is broadcast.
        String cause = null;
        SystemError systemError = registrationTokenResponse.systemError;
        if (registrationTokenResponse.serviceError != null) {
          cause = "response.serviceError: " +
              registrationTokenResponse.serviceError;
        } else if (systemError != null
            && systemError.errorCode != null) {
          cause = "response.systemError.errorCode: " +
              registrationTokenResponse.systemError.errorCode;
        }
        PushBroadcastReceiver.sendDeviceAddressUpdateFailed(this,
            configuration.getPermissionsPrefix(), cause);
      }

      // This runs after both success and failure. It requests a message fetch with null session
      // key and server id only when preferences already hold a device address, this token and the
      // version string saveRegisterData writes.
      if (verifyToSendMessageReceived(pushToken)) {
        logger.d("Send message received force = false, serverId = null ");
        MessageReceiverIntentService.sendMessageReceived(this, null, null);
      }
    } catch (PushServerErrorException e) {
      logger.e("Failed to complete token refresh: " +
          e.getMessage());
      PushBroadcastReceiver.sendDeviceAddressUpdateFailed(this,
          configuration.getPermissionsPrefix(), "Failed to complete token refresh: " +
              e.getMessage());
    }
  }

  /**
   * All three conditions read local preferences, so the result reflects whatever saveRegisterData
   * stored earlier in this or a previous registration.
   */
  private boolean verifyToSendMessageReceived(String pushToken) {
    return pushRepo.getLocalPreferences().getDeviceAddress() != null &&
        Strings.equals(pushRepo.getLocalPreferences().getLocalPushToken(), pushToken) &&
        Strings.equals(pushRepo.getLocalPreferences().getLibVersion(), "3.2.5");
  }

  /**
   * Token and version are written together because verifyToSendMessageReceived requires both to
   * match.
   */
  private void saveRegisterData(String pushToken) {
    pushRepo.getLocalPreferences().setLocalPushToken(pushToken);
    pushRepo.getLocalPreferences().setLibVersion("3.2.5");
  }

  private String getPushToken(Context context)
      throws InvalidTokenException {
    Map<String, PushClient> pushClients = configuration.getPushClients();
    PushClient fcmClient = pushClients.get("gcm");

    // When the only configured client is keyed "gcm", its raw token is returned and an IOException
    // cancels registration. Otherwise each client's token is stored in a map under its pns key and
    // serialized as JSON. For example, with clients "a" and "b" where "b" throws IOException, only
    // "a" and its token are sent. An InvalidTokenException from any client is not caught in the
    // loop and aborts the whole lookup.
    if (pushClients.size() == 1 && fcmClient != null) {
      try {
        return fcmClient.getToken(context);
      } catch (IOException e) {
        logger.e("Failed get token from FCM: "
            + e.getMessage());
        return null;
      }
    } else {
      Map<String, String> clientsMap = new HashMap<>(pushClients.size());

      for (HashMap.Entry<String, PushClient> pushClientEntry : pushClients.entrySet()) {
        String pushToken;
        try {
          pushToken = pushClientEntry.getValue().getToken(context);
          clientsMap.put(pushClientEntry.getKey(), pushToken);
        } catch (IOException e) {
          logger.e("Failed get token from " + pushClientEntry.getKey() + " : "
              + e.getMessage());
        }
      }
      return PushUtils.pushAddressToJson(clientsMap);
    }
  }

  public static void onNewPush(@NonNull Context context, @NonNull String pnsName,
      Bundle data) {
    Intent intent = new Intent(context, PushRegistrationIntentService.class)
        .setAction(ACTION_ON_NEW_PUSH)
        .putExtra(EXTRA_PNS_NAME, pnsName)
        .putExtra(EXTRA_INCOME_MESSAGE, data);
    BaseIntentService.startService(context, intent);
  }

  public static void register(@NonNull final Context context) {
    // Repeated registration requests are coalesced by the debouncer
    Debouncer.getInstance().debounce(TAG, new Runnable() {
      @Override
      public void run() {
        Intent intent = new Intent(context, PushRegistrationIntentService.class)
            .setAction(ACTION_REGISTER);
        BaseIntentService.startService(context, intent);
      }
    }, 5000);
  }
}
