/*
 * Marker interface with no members; SourceValidation implements it.
 */
package moneytransfer.subscriptions.domain

interface Validation
