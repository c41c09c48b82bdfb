package ru.teltarel.android.chat.client.model;

/**
 * A file the client attaches to a message: its name and its bytes.
 */
public class AttachResource {

  public final String name;
  public final byte[] content;

  public AttachResource(String name, byte[] content) {
    this.name = name;
    this.content = content;
  }

  public String getName() {
    return name;
  }

  public byte[] getContent() {
    return content;
  }
}
