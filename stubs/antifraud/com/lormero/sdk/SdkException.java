package com.lormero.sdk;

/**
 * Stand-in for the anti-fraud SDK's checked error (served by no registry), which MobileSdk throws
 * when a setting it needs is missing.
 */
public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }
}
