package com.elvevan.android.push_lite.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Exception when pushserver can`t process request.
 */
@SuppressWarnings("WeakerAccess")
public class PushServerErrorException extends PushServerInteractionException {

  /**
   * Holds the same string that is passed to the superclass constructor.
   */
  @Nullable
  public final String errorMessage;

  /**
   * @param errorMessage Message of error.
   */
  public PushServerErrorException(@NonNull String errorMessage) {
    super(errorMessage);
    this.errorMessage = errorMessage;
  }

  /**
   * Returns message.
   *
   * @return message.
   */
  public String getErrorMessage() {
    return errorMessage;
  }
}
