/*
 * Marker interface with no members; FragmentShareDelegate implements it.
 */
package app.chronology.details.flow

interface FileSharer
