/*
 * Declares ExchangeStep, a marker interface with no members.
 */
package app.exchange.interactor

interface ExchangeStep
