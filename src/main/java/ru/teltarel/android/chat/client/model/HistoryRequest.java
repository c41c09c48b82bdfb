package ru.teltarel.android.chat.client.model;

/**
 * A page of the chat's history: the newest one, or the one before the message whose cursor is
 * given.
 */
public class HistoryRequest {

  public String messageId;

  public HistoryRequest() {
  }

  public HistoryRequest(String messageId) {
    this.messageId = messageId;
  }

  public String getMessageId() {
    return messageId;
  }
}
