/*
 * Declares an empty interface that has no members.
 */
package app.config

interface ModuleMarker
