/*
 * An empty marker type for the listener held by GarraLixPresenter.
 */
package garralix.ui

interface GarraLixListener
