package com.elvevan.android.push_lite.exception;

/** Stand-in for the push SDK's (push_lite, served by no registry) error: a call to the push server failed. */
public class PushServerInteractionException extends Exception {

  public PushServerInteractionException(String message) {
    super(message);
  }
}
