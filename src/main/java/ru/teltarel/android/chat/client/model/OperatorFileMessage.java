/*
 * Operator message type holding one Attachment, exposed through AttachmentMessage.
 */
package ru.teltarel.android.chat.client.model;

public final class OperatorFileMessage extends OperatorChatMessage implements AttachmentMessage {

  public Attachment attachment;

  public OperatorFileMessage() {
  }

  /**
   * Sets only the attachment, so the operator, ids, timestamp and status stay null.
   */
  public OperatorFileMessage(
    final Attachment attachment) {
    this.attachment = attachment;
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
    // The full string has three levels in order: OperatorFileMessage, then OperatorChatMessage,
    // then ChatMessage.
    return new StringBuilder(128)
      .append("OperatorFileMessage{")
      .append("attachment=").append(attachment)
      .append("} ")
      .append(super.toString())
      .toString();
  }
}
