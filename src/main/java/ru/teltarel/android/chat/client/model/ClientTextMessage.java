/*
 * Text message type that adds a text field to ChatMessage and implements TextMessage.
 */
package ru.teltarel.android.chat.client.model;

import java.util.Date;

public final class ClientTextMessage extends ChatMessage implements TextMessage {

  public String text;

  public ClientTextMessage() {
  }

  /**
   * Only text is set, and the inherited fields stay null.
   */
  public ClientTextMessage(final String text) {
    this.text = text;
  }

  /**
   * Text is the second argument, right after id. The other five arguments go to ChatMessage, and
   * activityId is not set.
   */
  public ClientTextMessage(String id, String text, String operatorId, Date timestamp, MessageStatus messageStatus, String clientMessageId) {
    super(id, operatorId, timestamp, messageStatus, clientMessageId);
    this.text = text;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public void setText(final String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return new StringBuilder(128)
      .append("ClientTextMessage{")
      .append("text='").append(text).append('\'')
      .append("} ")
      .append(super.toString())
      .toString();
  }
}
