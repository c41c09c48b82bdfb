package com.android.support

/**
 * Thrown when the device has no NFC service or no default NFC adapter.
 */
class NoNfcServiceAvailableException(message: String) : Exception(message)
