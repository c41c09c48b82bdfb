/*
 * Read-only contract for the library's settings, implemented by Configuration: server ids and
 * URLs, push clients per PNS name, the notification channel, the provider uid and feature flags.
 */
package com.elvevan.android.push_lite.repo.config;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import com.elvevan.android.push_lite.PushClient;

import java.util.Map;
import java.util.Set;

public interface LiteConfiguration {
  @NonNull
  String getAppPackagePostfix();

  @WorkerThread
  @Nullable
  @RequiresApi(api = Build.VERSION_CODES.O)
  NotificationChannel getNotificationChannel();

  String getPermissionsPrefix();

  String getPrimaryServerId();

  String getPrimaryServerUrl();

  String getProviderUid();

  PushClient getPushClient(String pns);

  Map<String, PushClient> getPushClients();

  /**
   * Returns the given id when it is known, otherwise the primary server id.
   */
  String getServerId(final String serverId);

  /**
   * Null rather than empty when no servers are known.
   */
  @Nullable
  Set<String> getServerList();

  String getServerUrlByCode(final String serverId);

  boolean isEnableMessagesEnrichment();

  boolean isLoggingEnabled();

  @WorkerThread
  boolean isServerIdValid(final String serverId);

  boolean isUsingDefaultDeviceUID();

}
