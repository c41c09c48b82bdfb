/*
 * Builds the library settings once from the app's manifest meta-data. These cover logging, the
 * package postfix, the server id-to-URL map and primary server, the provider uid, the device UID
 * flag, the permission prefix, the enrichment flag, push clients per PNS and, on Android O and
 * later, the notification channel. The constructor order matters: logging is read before the
 * logger is created, the postfix before the provider uid that uses it, and the server map before
 * the primary server is looked up in it. Server lookups fall back to the primary server when an id
 * is null or unknown. Faulty meta raises MetaConfigurationException during construction.
 */
package com.elvevan.android.push_lite.repo.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.elvevan.android.push_lite.PushClient;
import com.elvevan.android.push_lite.R;
import com.elvevan.android.push_lite.exception.MetaConfigurationException;
import com.elvevan.android.push_lite.fcm.FcmPushClient;
import com.elvevan.android.push_lite.utils.CommonUtils;
import com.elvevan.android.push_lite.utils.Logger;
import com.elvevan.android.push_lite.utils.ProviderUidUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Configuration implements LiteConfiguration {

  public static final String META_DEFAULT_DEVICE_UID =
      "com.pushserver.android.useDefaultDeviceUID";
  public static final String META_APP_PACKAGE_POSTFIX =
      "com.pushserver.android.appPackagePostfix";
  public static final String META_PERMISSIONS_PREFIX =
      "com.pushserver.android.permissions.prefix";
  public static final String META_PRIMARY_SERVER = "com.pushserver.android.serverPrimaryId";
  public static final String META_SERVER_LIST = "com.pushserver.android.serverUrlList";
  public static final String META_SERVER_ID_LIST = "com.pushserver.android.serverIdList";
  public static final String META_NOTIFICATION_CHANNEL_ID =
      "com.pushserver.android.notificationChannelId";
  @Deprecated
  public static final String META_NOTIFICATION_CHANNEL_NAME =
      "com.pushserver.android.notificationChannelName";
  public static final String META_PROVIDER_UID = "com.pushserver.android.providerUid";
  public static final String META_ENABLE_MESSAGES_ENRICHMENT =
      "com.pushserver.android.enableMessagesEnrichment";
  public static final String META_LOGS = "com.pushserver.android.logs";
  public static final String META_APP_HUAWEI_PUSH_CLIENT =
      "com.pushserver.android.huaweiPushClient";

  /**
   * Marker that may prefix a meta value; it is stripped from the primary server id and the
   * provider uid, so "!STRING!007" becomes "007".
   */
  public static final String META_STRING_ESCAPE_CHARACTER = "!STRING!";

  public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "PLIB_NOTIFICATION_ID";

  public static final String PROD_SERVER_ID = "3";
  public static final String PROD_SERVER_URL = "https://pushserver.example/banks";
  public static final String DEBUG_SERVER_ID = "1";
  public static final String DEBUG_SERVER_URL = "https://pushservertest.example/push-test";

  public final Logger log;

  public String primaryServerId;
  public String primaryServerUrl;

  public String appPackagePostfix;

  /**
   * Maps server id to URL; filled once during construction, either from the manifest arrays or
   * with the production entry alone.
   */
  public final Map<String, String> serverList = new HashMap<>();
  /**
   * Keyed by each client's getPns value, so a second client with the same name replaces the first.
   */
  public Map<String, PushClient> pushClients = new HashMap<>();

  public boolean loggingEnabled;

  public boolean isUsingDefaultDeviceUID;
  public boolean enableMessagesEnrichment;

  public String permissionsPrefix;
  public String providerUid;

  @RequiresApi(api = Build.VERSION_CODES.O)
  public NotificationChannel notificationChannel;

  public static final String TAG = Configuration.class.getName();

  public Configuration(Context context) {
    final Bundle meta = CommonUtils.getMetaData(context);

    // Must run first, because the logger below is built from loggingEnabled.
    initLogging(meta);
    log = new Logger(loggingEnabled, TAG);
    // Runs before initProviderUid, which appends this postfix when it generates a uid.
    initAppPackagePostfix(meta);
    initServersList(context, meta);
    initProviderUid(context, meta);
    initIsUsingDefaultDeviceUID(meta);
    initPermissionsPrefix(context, meta);
    initMessagesEnrichment(meta);
    initPushClients(context, meta);

    // The channel API exists only from Android O, so older devices leave notificationChannel null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      initNotificationChannel(context, meta);
    }
  }

  @Nullable
  private PushClient createFcmPushClient(Context context) {
    return new FcmPushClient(context);
  }

  @Nullable
  private PushClient createHuaweiPushClient(Context context, Bundle meta) {
    // Without the key no Huawei client is made; with the key, a null value or an unloadable class
    // is a configuration error rather than a silent skip.
    if (meta.containsKey(META_APP_HUAWEI_PUSH_CLIENT)) {
      String HuaweiClientPath = meta.getString(META_APP_HUAWEI_PUSH_CLIENT);

      if (HuaweiClientPath == null) {
        throw new MetaConfigurationException(META_APP_HUAWEI_PUSH_CLIENT + " has empty value");
      }

      PushClient pushClient = createPushClient(context, HuaweiClientPath);

      if (pushClient == null) {
        throw new MetaConfigurationException(META_APP_HUAWEI_PUSH_CLIENT
            + " can`t cast " + HuaweiClientPath + " to  PushClient");
      }

      return pushClient;
    }

    return null;
  }

  @Nullable
  private PushClient createPushClient(Context context, String path) {
    try {
      // The named class needs a public constructor taking a Context; lookup, access and
      // constructor failures are logged as warnings and yield null.
      final Class<?> clazz = Class.forName(path);
      final Constructor<?> constructor = clazz.getConstructor(new Class[]{Context.class});
      return (PushClient) constructor.newInstance(context);
    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
      // Failures are only a warning here; the caller decides whether a null client is an error.
      log.w(e.getMessage());
    }
    return null;
  }

  @NonNull
  public String getAppPackagePostfix() {
    return appPackagePostfix;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Nullable
  public NotificationChannel getNotificationChannel() {
    return notificationChannel;
  }

  public String getPermissionsPrefix() {
    return permissionsPrefix;
  }

  public String getPrimaryServerId() {
    return primaryServerId;
  }

  public String getPrimaryServerUrl() {
    return primaryServerUrl;
  }

  public String getProviderUid() {
    return providerUid;
  }

  public PushClient getPushClient(String pns) {
    return pushClients.get(pns);
  }

  public Map<String, PushClient> getPushClients() {
    return pushClients;
  }

  @Override
  public String getServerId(String serverId) {
    // Examples with ids {"1","3"} and primary "3": null gives "3", "1" gives "1", "7" gives "3".
    final Set<String> serverList = getServerList();

    if (serverId == null) {
      return getPrimaryServerId();
    }

    if (serverList != null && serverList.size() > 0 && serverList.contains(serverId)) {
      return serverId;
    }

    return getPrimaryServerId();
  }

  @Override
  public Set<String> getServerList() {
    // An empty map is reported as null, not as an empty set.
    if (serverList == null || serverList.isEmpty()) {
      return null;
    }

    return serverList.keySet();
  }

  @Override
  public String getServerUrlByCode(String code) {
    // Any code that is null or not in the map resolves to the primary URL.
    if (code == null || serverList == null || serverList.isEmpty()
        || !serverList.containsKey(code)) {
      return primaryServerUrl;
    }

    return serverList.get(code);
  }

  public boolean isEnableMessagesEnrichment() {
    return enableMessagesEnrichment;
  }

  public boolean isLoggingEnabled() {
    return loggingEnabled;
  }

  @Override
  public boolean isServerIdValid(final String serverId) {
    // A null id counts as valid, as does any id when no servers are known; otherwise the id must
    // be a key of the map.
    return serverId == null || serverList == null || serverList.isEmpty()
        || serverList.containsKey(serverId);
  }

  public boolean isUsingDefaultDeviceUID() {
    return isUsingDefaultDeviceUID;
  }

  private void initAppPackagePostfix(Bundle meta) {
    // Defaults to an empty string when the key is missing or null, which keeps the @NonNull getter
    // true.
    appPackagePostfix = meta.getString(META_APP_PACKAGE_POSTFIX, "");
    log.d(new StringBuilder("AppPackagePostfix = ").append(appPackagePostfix).toString());
  }

  private void initIsUsingDefaultDeviceUID(final Bundle meta) {
    // Defaults to true when the meta key is absent.
    isUsingDefaultDeviceUID = meta.getBoolean(META_DEFAULT_DEVICE_UID, true);
    log.d(new StringBuilder("Enable default device UID generation = ")
        .append(isUsingDefaultDeviceUID)
        .toString());
  }

  private void initLogging(Bundle meta) {
    loggingEnabled = meta.getBoolean(META_LOGS, false);
  }

  private void initMessagesEnrichment(Bundle meta) {
    enableMessagesEnrichment = meta.getBoolean(META_ENABLE_MESSAGES_ENRICHMENT, false);
    log.d(new StringBuilder("EnableMessagesEnrichment = ")
        .append(enableMessagesEnrichment)
        .toString());
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void initNotificationChannel(Context context, Bundle meta) {
    final NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      final String CHANNEL_ID;
      // Channel id priority is the channel id key first, then the older channel name key (which
      // logs a warning), then DEFAULT_NOTIFICATION_CHANNEL_ID.
      if (meta.containsKey(META_NOTIFICATION_CHANNEL_ID)) {
        CHANNEL_ID = meta.getString(META_NOTIFICATION_CHANNEL_ID);
      } else if (meta.containsKey(META_NOTIFICATION_CHANNEL_NAME)) {
        log.w(
            "Recommend to use META_NOTIFICATION_CHANNEL_ID instead of META_NOTIFICATION_CHANNEL_NAME"
        );
        CHANNEL_ID = meta.getString(META_NOTIFICATION_CHANNEL_NAME);
      } else {
        CHANNEL_ID = DEFAULT_NOTIFICATION_CHANNEL_ID;
      }

      // An existing channel with that id is kept as is, so only the first run creates it, with
      // default importance, no badge and no sound.
      notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
      if (notificationChannel == null) {
        notificationChannel = new NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.plib_notifications),
            NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(false);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }
  }

  private void initPermissionsPrefix(Context context, Bundle meta) {
    if (meta.containsKey(META_PERMISSIONS_PREFIX)) {
      permissionsPrefix = meta.getString(META_PERMISSIONS_PREFIX);
    } else {
      permissionsPrefix = context.getPackageName();
    }
    log.d(new StringBuilder("PermissionsPrefix = ").append(permissionsPrefix).toString());
  }

  private void initPrimaryServer(final Bundle meta) {
    // Reached only when both server list keys exist, so a server list without a primary id is
    // rejected.
    if (!meta.containsKey(META_PRIMARY_SERVER)) {
      throw new MetaConfigurationException(META_PRIMARY_SERVER + " must be set, if " +
          "serverlist is using");
    }
    final Object primaryServerValue = meta.get(META_PRIMARY_SERVER);
    // Whatever type the manifest stored, the value becomes text with the escape marker removed;
    // the result must be one of the ids loaded by initServerMapping.
    primaryServerId = primaryServerValue == null ? null
        : String.valueOf(primaryServerValue).replace(META_STRING_ESCAPE_CHARACTER, "");
    if (!serverList.containsKey(primaryServerId)) {
      throw new MetaConfigurationException("Primary server not found in com" +
          ".pushserver.android.serverIdList");
    }

    // The primary URL comes from the same map, so getPrimaryServerUrl and getServerUrlByCode agree
    // for the primary id.
    primaryServerUrl = serverList.get(primaryServerId);
    log.d(new StringBuilder("PrimaryServer: [id = ")
        .append(primaryServerId)
        .append(", url = ")
        .append(primaryServerUrl)
        .append("]")
        .toString());
  }

  private void initProviderUid(Context context, Bundle meta) {
    if (meta.containsKey(META_PROVIDER_UID)) {
      log.d("Has " + META_PROVIDER_UID + " meta");
      providerUid = meta.getString(META_PROVIDER_UID);

      // The marker is stripped only from a non-null value; a null uid is kept and logged as such.
      if (providerUid != null) {
        providerUid = providerUid.replace(META_STRING_ESCAPE_CHARACTER, "");
      }
    } else {
      log.d("No " + META_PROVIDER_UID + " meta");
      final StringBuilder sb = new StringBuilder();

      final ApplicationInfo applicationInfo = context.getApplicationInfo();
      sb.append(applicationInfo == null ? null : applicationInfo.packageName);

      // Without the meta key the uid is generated from the package name plus postfix; for example
      // "com.app" and ".dev" give "com.app.dev".
      final String sourcePath = sb.append(getAppPackagePostfix()).toString();
      providerUid = ProviderUidUtils.generateProviderUid(sourcePath);
    }

    log.d(new StringBuilder("Server providerUid = ").append(providerUid).toString());
  }

  private void initPushClients(final Context context, final Bundle meta) {
    // The FCM client is always registered; the Huawei client is registered only when configured.
    PushClient fcmPushClient = createFcmPushClient(context);
    pushClients.put(fcmPushClient.getPns(), fcmPushClient);

    PushClient huaweiPushClient = createHuaweiPushClient(context, meta);
    if (huaweiPushClient != null) {
      pushClients.put(huaweiPushClient.getPns(), huaweiPushClient);
    }
  }

  private void initServerMapping(final Resources resources, final Bundle meta) {
    if (resources == null) {
      throw new MetaConfigurationException("Resources not found");
    }

    // Both meta values are resource ids of string arrays; ids[i] is paired with urls[i], and a
    // repeated id keeps the later URL.
    String[] urls = resources.getStringArray(meta.getInt(META_SERVER_LIST));
    String[] ids = resources.getStringArray(meta.getInt(META_SERVER_ID_LIST));
    // Arrays of unequal length cannot be paired, so construction fails.
    if (urls.length != ids.length) {
      throw new MetaConfigurationException(
          "Server url list must have the same length as server ids list");
    }

    for (int index = 0; index < urls.length; index++) {
      serverList.put(ids[index], urls[index]);
      log.d(
          new StringBuilder("Server: [id =  ")
              .append(ids[index])
              .append(", url =")
              .append(urls[index])
              .append("]")
              .toString()
      );
    }
  }

  private void initServersList(final Context context, final Bundle meta) {
    // Both keys must be present; with only one of them the manifest list is ignored and the
    // production default is used.
    if (meta.containsKey(META_SERVER_LIST) && meta.containsKey(META_SERVER_ID_LIST)) {
      log.d("Has servers in meta");
      initServerMapping(context.getResources(), meta);
      initPrimaryServer(meta);
    } else {
      log.d("Servers list not found");
      log.d("User default url for: release");
      // In this fallback the map holds only the production server, which is also primary.
      serverList.put(PROD_SERVER_ID, PROD_SERVER_URL);
      primaryServerId = PROD_SERVER_ID;
      primaryServerUrl = PROD_SERVER_URL;
    }
  }
}
