/*
 * Text message type whose three-argument constructor passes a null operator id and a null status
 * to ChatMessage.
 */
package ru.teltarel.android.chat.client.model;

import java.util.Date;

public final class InfoChatMessage extends ChatMessage implements TextMessage {

  public String text;

  public InfoChatMessage() {
  }

  public InfoChatMessage(final String text) {
    this.text = text;
  }

  /**
   * Only id, text and timestamp are set. The four-argument ChatMessage constructor leaves
   * clientMessageId null, and operatorId and messageStatus are passed as null.
   */
  public InfoChatMessage(String id, String text, Date timestamp) {
    super(id, null, timestamp, null);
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
      .append("InfoChatMessage{")
      .append("text='").append(text).append('\'')
      .append("} ")
      .append(super.toString())
      .toString();
  }
}
