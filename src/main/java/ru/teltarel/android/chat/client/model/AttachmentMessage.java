package ru.teltarel.android.chat.client.model;

/**
 * This interface is implemented by messages that
 * can have non-textual representations.
 */
public interface AttachmentMessage {

  /**
   * Returns null when no attachment has been set.
   */
  Attachment getAttachment();

  void setAttachment(Attachment attachment);
}
