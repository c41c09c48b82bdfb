/*
 * Marker interface for action suppliers; it declares no members.
 */
package app.unauth.actions

interface ActionSource
