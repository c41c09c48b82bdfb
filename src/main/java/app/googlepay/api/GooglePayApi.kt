package app.googlepay.api

/**
 * Declares no members; GooglePayClient is the implementing class in this package.
 */
interface GooglePayApi
