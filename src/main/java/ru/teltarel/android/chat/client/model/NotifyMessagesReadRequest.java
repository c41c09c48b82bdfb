/*
 * Request payload listing messages marked as read. The list passed in is stored as it is.
 */
package ru.teltarel.android.chat.client.model;

import java.util.List;

public class NotifyMessagesReadRequest {

  public List<ChatMessage> readMessages;

  public NotifyMessagesReadRequest(List<ChatMessage> readMessages) {
    this.readMessages = readMessages;
  }

  public List<ChatMessage> getReadMessages() {
    return readMessages;
  }
}
