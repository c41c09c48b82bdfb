/*
 * Declares an empty interface; TelvoLinInteractorImpl implements it with a suspending threshold
 * call.
 */
package app.settings.deposit.domain

interface TelvoLinInteractor
