package ru.teltarel.android.chat.client.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Abstract base for the chat message types. It holds the fields they share: id, operator id,
 * activity id, timestamp, delivery status and client message id. Subclasses add text, attachment
 * or operator fields, and each of them puts its own toString output in front of this one.
 */
public abstract class ChatMessage implements Serializable {

  public String id;
  public String operatorId;
  public String activityId;
  public Date timestamp;
  public MessageStatus messageStatus;
  /**
   * The four-argument constructor leaves this null, so only the five-argument constructor or the
   * setter gives it a value.
   */
  public String clientMessageId;

  public ChatMessage() {
  }

  /**
   * No constructor sets activityId, so it stays null until setActivityId is called or the field is
   * written.
   */
  public ChatMessage(String id, String operatorId, Date timestamp, MessageStatus messageStatus, String clientMessageId) {
    this.id = id;
    this.operatorId = operatorId;
    this.timestamp = timestamp;
    this.messageStatus = messageStatus;
    this.clientMessageId = clientMessageId;
  }

  /**
   * Used where there is no client message id. The operator and info message constructors in this
   * model call this form.
   */
  public ChatMessage(String id, String operatorId, Date timestamp, MessageStatus messageStatus) {
    this.id = id;
    this.operatorId = operatorId;
    this.timestamp = timestamp;
    this.messageStatus = messageStatus;
    this.clientMessageId = null;
  }

  public String getActivityId() {
    return activityId;
  }

  public String getClientMessageId() {
    return clientMessageId;
  }

  public String getId() {
    return id;
  }

  public MessageStatus getMessageStatus() {
    return messageStatus;
  }

  public String getOperatorId() {
    return operatorId;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setClientMessageId(String clientMessageId) {
    this.clientMessageId = clientMessageId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMessageStatus(MessageStatus messageStatus) {
    this.messageStatus = messageStatus;
  }

  public void setOperatorId(String operatorId) {
    this.operatorId = operatorId;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    // Subclass output comes first and this follows after a space, for example
    // ClientTextMessage{text='hi'} ChatMessage{id='7', ...}.
    return new StringBuilder(192)
      .append("ChatMessage{")
      .append("id='").append(id).append('\'')
      .append(", operatorId='").append(operatorId).append('\'')
      .append(", activityId='").append(activityId).append('\'')
      .append(", timestamp=").append(timestamp)
      .append(", messageStatus=").append(messageStatus)
      .append(", clientMessageId='").append(clientMessageId).append('\'')
      .append('}').toString();
  }
}
