package ru.soltavex.chat.utils;

import ru.soltavex.chat.ChatException;

/**
 * Thrown when user tries to upload file that
 * does not match the upload criteria.
 */
public final class FileUploadForbiddenException extends ChatException {

  /**
   * Creates the exception without a message.
   */
  public FileUploadForbiddenException() {
    super();
  }

  public FileUploadForbiddenException(final String message) {
    super(message);
  }

  /**
   * Use when the rejection stems from another exception, which is kept as the cause.
   */
  public FileUploadForbiddenException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
