package app.tortelin

/**
 * Empty marker type with no members to implement.
 */
interface RenameMarker {
}
