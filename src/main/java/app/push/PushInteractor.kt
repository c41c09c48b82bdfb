package app.push

/**
 * Declares no members, so it only marks a type.
 */
interface PushInteractor
