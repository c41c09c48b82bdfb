package com.elvevan.android.push_lite.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Exception carrying an error cause code.
 */
@SuppressWarnings("WeakerAccess")
public class PushDeviceException extends Exception {

  /**
   * Null when the error has no cause code; getCauseCode returns this field unchanged.
   */
  @Nullable
  public final String causeCode;

  /**
   * @param detailMessage message. The detail message is saved for later retrieval by the
   *     {@link #getMessage()} method.
   * @param causeCode code of the error cause.
   */
  public PushDeviceException(@NonNull String detailMessage, @Nullable String causeCode) {
    super(detailMessage);
    this.causeCode = causeCode;
  }

  /**
   * Returns a string with error code.
   *
   * @return code of the error cause.
   */
  public String getCauseCode() {
    return causeCode;
  }
}
