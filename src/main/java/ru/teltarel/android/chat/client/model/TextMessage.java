package ru.teltarel.android.chat.client.model;

/**
 * This interface is implemented by textual messages.
 */
public interface TextMessage {

  /**
   * Shown implementations return the stored text as is, null included.
   */
  String getText();

  void setText(String text);
}
