/*
 * Connects the library to Huawei push. The constructor reads the HCM app id and client id from the
 * AGConnect config. getToken hands out a push token, and sendAck sends an upstream receipt for a
 * message. getToken first uses the token that HcmPushService.onNewToken stored in a static field,
 * and asks HMS directly only when none has arrived yet. Logging is on only when the manifest meta
 * flag META_LOGS is true.
 */
package com.elvevan.android.push_lite.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;

import com.elvevan.android.push_lite.PushClient;
import com.elvevan.android.push_lite.exception.InvalidTokenException;
import com.elvevan.android.push_lite.utils.CommonUtils;
import com.elvevan.android.push_lite.utils.Logger;
import com.huawei.hms.common.ApiException;

import java.io.IOException;

/**
 * Работа с HMS Core.
 */
public class HcmPushClient extends PushClient {

  public static final String META_LOGS = "com.pushserver.android.logs";
  public static final String TAG = HcmPushClient.class.getName();
  public static final String HUAWEI_PUSH_NOTIFICATION_SERVICE = "hcm";

  /**
   * Read from the "client/app_id" entry; it is null when the config lacks it and is passed as is
   * to the token request.
   */
  public final String hcmAppId;
  /**
   * Read from "client/client_id" and exposed through getSenderId.
   */
  public final String hcmSenderId;

  public final Logger logger;

  /**
   * Создание объекта-отправителя для HCM.
   * @param context контекст.
   */
  public HcmPushClient(Context context) {
    super(context);
    logger = new Logger(CommonUtils.getMetaData(context).getBoolean(META_LOGS, false), TAG);

    AGConnectServicesConfig options = AGConnectServicesConfig.fromContext(context);
    hcmAppId = options.getString("client/app_id", null);
    hcmSenderId = options.getString("client/client_id", null);
  }

  private String requestTokenFromHcm(final Context context) throws IOException {
    HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(context);
    logger.d("Current HCM HmsInstanceId: " + hmsInstanceId);
    String token;
    try {
      // HMS ApiException is not an IOException, so it is rewrapped with its cause to fit the
      // declared IOException of getToken.
      token = hmsInstanceId.getToken(hcmAppId, "HCM");
    } catch (ApiException e) {
      throw new IOException(e.getCause());
    }
    return token;
  }

  /**
   * Проверяем сохраненный токен на валидность или запрашиваем новый токен у HCM.
   * @param context Контекст.
   * @return новый токен.
   * @throws IOException если не удалось получить токен
   */
  @Override
  public String getToken(final Context context) throws InvalidTokenException, IOException {
    // A token already delivered by HcmPushService wins over a fresh request, which saves a round
    // trip to HMS.
    String pushToken = HcmPushService.newPushToken;
    if (!TextUtils.isEmpty(pushToken)) {
      return pushToken;
    }
    pushToken = requestTokenFromHcm(context);
    if (!TextUtils.isEmpty(pushToken)) {
      return pushToken;
    } else {
      // An empty or null reply from HMS is reported as InvalidTokenException rather than returned.
      throw new InvalidTokenException("Invalid token requested from HCM: " + pushToken);
    }
  }

  @Override
  public String getSenderId() {
    return hcmSenderId;
  }

  /**
   * Отправка подтверждения о получении сообщения.
   * @param context контекст.
   */
  @Override
  public void sendAck(final Context context, final String mid) {
    HmsMessaging hmsInstanceId = HmsMessaging.getInstance(context);
    logger.d("Current HCM HmsInstanceId: " + hmsInstanceId);
    try {
      RemoteMessage.Builder builder = new RemoteMessage.Builder("push.hcm.upstream");
      builder.setMessageId(mid);
      builder.addData(HUAWEI_PUSH_NOTIFICATION_SERVICE, HUAWEI_PUSH_NOTIFICATION_SERVICE);
      // Exceptions from building or sending are logged and swallowed, so a failed ack never
      // reaches the caller.
      hmsInstanceId.send(builder.build());
    } catch (Exception e) {
      logger.e(new StringBuilder("Send ack failed: exception=").append(e.getMessage()).toString());
    }
  }

  @Override
  public String getPns() {
    return HUAWEI_PUSH_NOTIFICATION_SERVICE;
  }
}
