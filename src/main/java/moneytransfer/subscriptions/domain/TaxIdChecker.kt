/*
 * Marker interface with no members; TaxIdValidator implements it.
 */
package moneytransfer.subscriptions.domain

interface TaxIdChecker
