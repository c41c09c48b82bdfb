/*
 * Marker interface that declares no members.
 */
package fenbevik.budget.handlers

interface TransferFormMarker
