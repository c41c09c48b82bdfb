/*
 * Operator message type holding plain text, exposed through TextMessage.
 */
package ru.teltarel.android.chat.client.model;

public final class OperatorTextMessage extends OperatorChatMessage implements TextMessage {

  public String text;

  public OperatorTextMessage() {
  }

  /**
   * Sets only text. The operator and inherited fields stay null until setters fill them.
   */
  public OperatorTextMessage(final String text) {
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
      .append("OperatorTextMessage{")
      .append("text='").append(text).append('\'')
      .append("} ")
      .append(super.toString())
      .toString();
  }
}
