/*
 * Marker interface with no members; FragmentRouter is the implementation used here.
 */
package app.elnorix.decline

interface DeclineRouter
