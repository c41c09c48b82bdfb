/*
 * Outgoing message payload combining text, an attached resource and a message UUID.
 */
package ru.teltarel.android.chat.client.model;

public class SendMessageRequest {

  public String message;

  public AttachResource resource;

  public String messageUuid = "";

  public SendMessageRequest() { }

  public SendMessageRequest(String message, AttachResource resource, String messageUuid) {
    this.message = message;
    this.resource = resource;
    this.messageUuid = messageUuid;
  }

  /**
   * Sets only the UUID, so message and resource stay null.
   */
  public SendMessageRequest(String messageUuid) {
    this.messageUuid = messageUuid;
  }

  public String getMessage() {
    return message;
  }

  public String getMessageUuid() {
    return messageUuid;
  }

  /**
   * Resource has a getter but no setter. It can be set only through the three-argument constructor
   * or the public field.
   */
  public AttachResource getResource() {
    return resource;
  }

  public void setMessage(final String message) {
    this.message = message;
  }

  public void setMessageUuid(final String messageUuid) {
    this.messageUuid = messageUuid;
  }
}
