/*
 * Marker interface with no members, implemented by PushRepositoryImpl.
 */
package app.push

interface PushRepository {}
