/*
 * Marker type for request mappers; it declares no members.
 */
package app.upload

internal interface RequestMapper
