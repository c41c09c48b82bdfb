package com.elvevan.android.push_lite.exception;

/** Stand-in for the push SDK's (push_lite, served by no registry) error: the manifest's meta-data miss a setting. */
public class MetaConfigurationException extends RuntimeException {

  public MetaConfigurationException(String message) {
    super(message);
  }
}
