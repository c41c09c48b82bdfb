/*
 * Marker type for file repositories; it declares no members.
 */
package app.upload

internal interface FileRepository
