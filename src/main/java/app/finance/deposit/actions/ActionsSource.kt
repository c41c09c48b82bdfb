/*
 * Marker interface with no members; implementers gain only the type.
 */
package app.finance.deposit.actions

interface ActionsSource
