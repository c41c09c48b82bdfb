package ru.teltarel.android.chat.client.model;

import java.util.Arrays;
import java.util.List;

public class SendMessageResponse {

  public List<ChatMessage> messages;

  public SendMessageResponse() {
  }

  public SendMessageResponse(ChatMessage... messages) {
    // Arrays.asList gives a fixed-size list backed by the argument array.
    this.messages = Arrays.asList(messages);
  }

  /** @return - first message from {@link #messages} if list is not empty, otherwise returns null */
  public ChatMessage getFirst() {
    // Throws NullPointerException when messages is null, as after the no-argument constructor.
    return !messages.isEmpty() ? messages.get(0) : null;
  }

  public List<ChatMessage> getMessages() {
    return messages;
  }
}
