package com.elvevan.android.push_lite.exception;

/** Stand-in for the push SDK's (push_lite, served by no registry) error: the push service gave no usable token yet. */
public class InvalidTokenException extends Exception {

  public InvalidTokenException(String message) {
    super(message);
  }
}
