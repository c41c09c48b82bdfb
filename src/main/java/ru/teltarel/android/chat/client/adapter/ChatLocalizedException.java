package ru.teltarel.android.chat.client.adapter;

import ru.soltavex.chat.ChatException;

/**
 * This class represents exceptions that should be shown to the user.
 * <br/><br/>
 * {@link ChatException#getMessage()} must contain
 * previously translated text for displaying by client app UI.
 */
public final class ChatLocalizedException extends ChatException {

  /**
   * The text is shown to the user as is, so pass it already translated.
   */
  public ChatLocalizedException(final String localized) {
    super(localized);
  }
}
