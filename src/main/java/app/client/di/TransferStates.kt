/*
 * Marker interface with no members, implemented by TransferStatesHolder.
 */
package app.client.di

interface TransferStates
