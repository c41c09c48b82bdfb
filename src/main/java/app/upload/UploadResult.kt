/*
 * Sealed root of upload outcomes; its subclasses here are UploadSuccess and UploadError.
 */
package app.upload

internal sealed class UploadResult
