/*
 * Abstract base for message types tied to an operator. It keeps an Operator object here and,
 * separately, its id in ChatMessage.
 */
package ru.teltarel.android.chat.client.model;

import java.util.Date;

public abstract class OperatorChatMessage extends ChatMessage {

  public Operator operator;

  public OperatorChatMessage() {
  }

  /**
   * Operator and operatorId are passed separately, and nothing here keeps them consistent.
   */
  public OperatorChatMessage(String id, Operator operator, String operatorId, Date timestamp, MessageStatus messageStatus) {
    super(id, operatorId, timestamp, messageStatus);
    this.operator = operator;
  }

  public Operator getOperator() {
    return operator;
  }

  public void setOperator(Operator operator) {
    this.operator = operator;
  }

  @Override
  public String toString() {
    // Puts the operator's own toString inside braces, ahead of the ChatMessage part.
    return new StringBuilder(64)
      .append("OperatorChatMessage{")
      .append("operator=").append(operator)
      .append("} ")
      .append(super.toString())
      .toString();
  }
}
