/*
 * Marker interface with no members, implemented by ChargePayComponent.
 */
package app.client.di

interface ChargePayContract {
}
