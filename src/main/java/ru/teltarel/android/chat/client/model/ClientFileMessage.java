/*
 * Message type that pairs one Attachment with the shared ChatMessage fields and exposes it through
 * AttachmentMessage.
 */
package ru.teltarel.android.chat.client.model;

import java.util.Date;

public final class ClientFileMessage extends ChatMessage implements AttachmentMessage {

  public Attachment attachment;

  public ClientFileMessage() {
  }

  /**
   * Only the attachment is set, and every inherited field stays null.
   */
  public ClientFileMessage(
    final Attachment attachment) {
    this.attachment = attachment;
  }

  /**
   * Sets the timestamp and client message id through the inherited setters. The id, operatorId,
   * status and activityId fields stay null.
   */
  public ClientFileMessage(
    final Attachment attachment,
    final Date timestamp,
    final String clientMessageId) {
    super();
    this.attachment = attachment;
    this.setTimestamp(timestamp);
    this.setClientMessageId(clientMessageId);
  }

  @Override
  public Attachment getAttachment() {
    return attachment;
  }

  @Override
  public void setAttachment(final Attachment attachment) {
    this.attachment = attachment;
  }

  @Override
  public String toString() {
    return new StringBuilder(128)
      .append("ClientFileMessage{")
      .append("attachment=").append(attachment)
      .append("} ")
      .append(super.toString())
      .toString();
  }
}
