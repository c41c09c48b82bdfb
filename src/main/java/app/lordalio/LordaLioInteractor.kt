/*
 * Marker interface with no members, implemented by LordaLioInteractorImpl.
 */
package app.lordalio

interface LordaLioInteractor
