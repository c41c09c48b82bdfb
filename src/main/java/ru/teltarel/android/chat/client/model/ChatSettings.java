/*
 * Client configuration for the chat. The server endpoint URLs come in through the constructor.
 * Connection, upload, history, ping and reconnect parameters start from the class defaults and can
 * be changed by setters or by writing the public fields. Nothing here checks the values, and each
 * getter returns exactly what was last stored.
 */
package ru.teltarel.android.chat.client.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ChatSettings {

  public static final String DEFAULT_CHANNEL_ID = "chatevoandroid";

  public static final int DEFAULT_CONNECTION_TIMEOUT = 20_000;
  /** Заданные по умолчанию форматы файлов, которые можно выгружать на сервер */
  public static final Set<String> DEFAULT_UPLOAD_TYPES = new HashSet<>(Arrays.asList("doc", "docx", "jpeg", "jpg", "png", "bmp", "txt", "log", "ppt", "pptx", "xls", "xlsx", "pdf", "rtf"));
  /**
   * 10 * 1024 * 1024 evaluates to 10485760. Because maxFileUploadSize is an int, no limit stored
   * here can exceed Integer.MAX_VALUE.
   */
  public static final int DEFAULT_FILE_MAX_SIZE = 10 * 1024 * 1024;

  public static final int DEFAULT_HISTORY_LIMIT = 50;
  public static final int DEFAULT_PING_INTERVAL = 30_000;
  public static final String DEFAULT_PROVIDER_ID = "teltarel";
  public static final int DEFAULT_RECONNECTS = 5;

  /** Таймаут соединения с сервером */
  public int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

  /** Идентификатор канала */
  public String channelId = DEFAULT_CHANNEL_ID;

  /** Идентификатор провайдера */
  public String providerId = DEFAULT_PROVIDER_ID;

  /** Допустимые для загрузки на сервер форматы файлов */
  public Set<String> allowedToUpload = DEFAULT_UPLOAD_TYPES;

  /** Максимально возможные размер файла для загрузки */
  public int maxFileUploadSize = DEFAULT_FILE_MAX_SIZE;
  /**
   * These five URLs have no defaults and come only from the constructor or their setters.
   */
  public String authenticationEndpointUrl;
  public String httpServerEndpointUrl;
  public String webSocketServerEndpointUrl;
  public String uploadAttachmentEndpointUrl;
  public String downloadAttachmentBaseUrl;
  /**
   * These three start from the DEFAULT_ constants: 30_000 for the ping interval, 5 for the
   * reconnect limit and 50 for the history page size.
   */
  public int pingInterval = DEFAULT_PING_INTERVAL;
  public int reconnectLimit = DEFAULT_RECONNECTS;
  public int historyPageSize = DEFAULT_HISTORY_LIMIT;

  /**
   * Takes only the five endpoint URLs, and every other field keeps its initializer value until it
   * is changed.
   */
  public ChatSettings(
    String authenticationEndpointUrl,
    String httpServerEndpointUrl,
    String webSocketServerEndpointUrl,
    String uploadAttachmentEndpointUrl,
    String downloadAttachmentBaseUrl) {
    this.authenticationEndpointUrl = authenticationEndpointUrl;
    this.httpServerEndpointUrl = httpServerEndpointUrl;
    this.webSocketServerEndpointUrl = webSocketServerEndpointUrl;
    this.uploadAttachmentEndpointUrl = uploadAttachmentEndpointUrl;
    this.downloadAttachmentBaseUrl = downloadAttachmentBaseUrl;
  }

  /**
   * Returns the stored set itself. By default every instance holds the same static
   * DEFAULT_UPLOAD_TYPES HashSet, so a change made through one instance shows up in all instances
   * that kept the default and in the constant.
   */
  public Set<String> getAllowedToUpload() {
    return allowedToUpload;
  }

  public String getAuthenticationEndpointUrl() {
    return authenticationEndpointUrl;
  }

  public String getChannelId() {
    return channelId;
  }

  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  public String getDownloadAttachmentBaseUrl() {
    return downloadAttachmentBaseUrl;
  }

  public int getHistoryPageSize() {
    return historyPageSize;
  }

  public String getHttpServerEndpointUrl() {
    return httpServerEndpointUrl;
  }

  public int getMaxFileUploadSize() {
    return maxFileUploadSize;
  }

  public int getPingInterval() {
    return pingInterval;
  }

  public String getProviderId() {
    return providerId;
  }

  public int getReconnectLimit() {
    return reconnectLimit;
  }

  public String getUploadAttachmentEndpointUrl() {
    return uploadAttachmentEndpointUrl;
  }

  public String getWebSocketServerEndpointUrl() {
    return webSocketServerEndpointUrl;
  }

  /**
   * Stores the given set as it is. Passing null leaves the field null, because the default is not
   * put back.
   */
  public void setAllowedToUpload(final Set<String> allowedToUpload) {
    this.allowedToUpload = allowedToUpload;
  }

  public void setAuthenticationEndpointUrl(final String authenticationEndpointUrl) {
    this.authenticationEndpointUrl = authenticationEndpointUrl;
  }

  public void setChannelId(final String channelId) {
    this.channelId = channelId;
  }

  /**
   * Stores any int, including zero or negative values, with no range check.
   */
  public void setConnectionTimeout(final int connectionTimeout) {
    this.connectionTimeout = connectionTimeout;
  }

  public void setDownloadAttachmentBaseUrl(final String downloadAttachmentBaseUrl) {
    this.downloadAttachmentBaseUrl = downloadAttachmentBaseUrl;
  }

  public void setHistoryPageSize(final int historyPageSize) {
    this.historyPageSize = historyPageSize;
  }

  public void setHttpServerEndpointUrl(final String httpServerEndpointUrl) {
    this.httpServerEndpointUrl = httpServerEndpointUrl;
  }

  /**
   * Stores any int, including zero or negative values, with no range check.
   */
  public void setMaxFileUploadSize(final int maxFileUploadSize) {
    this.maxFileUploadSize = maxFileUploadSize;
  }

  public void setPingInterval(final int pingInterval) {
    this.pingInterval = pingInterval;
  }

  public void setProviderId(final String providerId) {
    this.providerId = providerId;
  }

  public void setReconnectLimit(final int reconnectLimit) {
    this.reconnectLimit = reconnectLimit;
  }

  public void setUploadAttachmentEndpointUrl(final String uploadAttachmentEndpointUrl) {
    this.uploadAttachmentEndpointUrl = uploadAttachmentEndpointUrl;
  }

  public void setWebSocketServerEndpointUrl(final String webSocketServerEndpointUrl) {
    this.webSocketServerEndpointUrl = webSocketServerEndpointUrl;
  }
}
